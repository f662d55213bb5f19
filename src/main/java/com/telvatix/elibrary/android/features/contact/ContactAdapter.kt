/*
 * Lists the contact values held in items, one row per entry, each paired with the label at the
 * same index in R.array.contact_labels. Rows are inflated from layout_contact_item, and their two
 * text views are wrapped in TwoTextRowBinding. Whoever fills items calls h to redraw the whole
 * list.
 */
package com.telvatix.elibrary.android.features.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contact.ContactViewHolder
import app.ui.binding.TwoTextRowBinding
import com.telvatix.elibrary.android.R

/**
 * The library's contact rows in ContactListResultHandler's order, each under its label from
 * R.array.contact_labels; rows without a value are hidden.
 */
class ContactAdapter(@JvmField val callback: Callback) : RecyclerView.Adapter<ContactViewHolder>() {

    interface Callback {
        fun onContactAction()
    }

    /**
     * Entries may be null. A null or empty entry keeps its position, so the labels after it stay
     * aligned, but its row is hidden.
     */
    val items = ArrayList<String?>()

    /** The rows were replaced; [count] is how many there are now. */
    fun h(count: Int) {
        // Redraws every row, whatever count is.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_contact_item, parent, false)
        val binding = TwoTextRowBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.txtContactLabel),
            view.findViewById<TextView>(R.id.txtContactValue)
        )
        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val value = items[position]
        val labels = holder.itemView.resources.getStringArray(R.array.contact_labels)
        // More items than labels give an empty label instead of an exception. For example, three
        // labels and four items leave the fourth row unlabelled.
        holder.binding.primaryText.text = labels.getOrNull(position) ?: ""
        holder.binding.secondaryText.text = value ?: ""
        // Holders are reused, so every bind sets both visibility and height; otherwise a row
        // hidden earlier would stay hidden when it gets a value.
        holder.binding.container.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding.container.layoutParams = holder.binding.container.layoutParams.apply {
            // Height 0 removes the hidden row's space. WRAP_CONTENT restores that space when a
            // recycled holder receives a value.
            height = if (value.isNullOrEmpty()) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
