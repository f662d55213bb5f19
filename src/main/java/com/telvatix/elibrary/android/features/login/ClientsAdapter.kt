/*
 * Shows a filterable RecyclerView list of clients. The full list passed in stays in items, while
 * filteredItems holds the rows actually shown, and getItemCount and onBindViewHolder read only
 * filteredItems. ClientsFilter rebuilds filteredItems from items and sends the notify calls, so
 * the shown list changes only through getFilter().filter(...). onCreateViewHolder builds the row
 * binding by hand from the inflated layout.
 */
package com.telvatix.elibrary.android.features.login

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.catalog.RecyclerInflater
import app.login.DataClickListener
import app.media.ImageLoader
import api.response.ClientListResponse
import com.telvatix.elibrary.android.R
import app.register.ProfileListAdapter
import viewbinding.LayoutSsoListItemBinding

class ClientsAdapter(val items: ArrayList<ClientListResponse.Client>, val listener: OnClientSelectedListener)
    : ListAdapter<ClientListResponse.Client, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(ProfileListAdapter()).build())
    , Filterable {

    interface OnClientSelectedListener {
        fun onClientSelected(clientId: String, clientName: String, isEmailClient: Boolean, clientItem: ClientListResponse.Client)
    }

    /**
     * Starts as a copy of items, so every client is shown until a filter runs; ClientsFilter
     * clears and refills this same list in place.
     */
    val filteredItems: ArrayList<ClientListResponse.Client> = ArrayList<ClientListResponse.Client>().apply { addAll(items) }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun getFilter(): Filter{
        return clientsFilter
    }

    /**
     * Created once and returned by each getFilter call, so repeated filtering reuses one
     * ClientsFilter bound to this adapter.
     */
    private val clientsFilter: Filter =  ClientsFilter(this)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // position indexes filteredItems, not items, so it lines up with getItemCount after
        // filtering.
        val item = this.filteredItems[position]

        if (holder is ClientViewHolder) {
            val parent = holder.itemView

            // A missing logo, title or description falls back to an empty string, so a recycled
            // row never keeps the previous client's values.
            val logoUrl = item.logoUrl ?: ""
            val binding = holder.binding
            ImageLoader.loadImage(binding.imgClientLogo, logoUrl, 0, true, null)
            binding.txtClientTitle.text = item.title ?: ""
            binding.txtClientDesc.text = item.description ?: ""

            // Every row gets the same closed-register icon, colour and corporate-library text; an
            // exception while applying these resources is printed and binding continues with the
            // click listener.
            try {
                val registerColor = ContextCompat.getColor(parent.context, R.color.colorClientEmailRegister)
                binding.txtRegisterType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_closed_register, 0, 0, 0)
                binding.txtRegisterType.setTextColor(registerColor)
                binding.txtRegisterType.setText(R.string.ChooseLibrary_CorporateLibrary)

            } catch (ex: Throwable) {
                ex.printStackTrace()
            }

            // The listener is replaced on each bind, so a recycled view points at its new item; it
            // is built from the item, 0 and the holder, which carries the selection listener.
            parent.setOnClickListener(DataClickListener(item, 0, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflates through RecyclerInflater without attaching; parent must be a RecyclerView or
        // the cast fails.
        val view = (parent as RecyclerView).let { RecyclerInflater.inflate2(it, "parent", R.layout.layout_sso_list_item, it, false) }

        // every required child view has to be present, otherwise the missing id is reported
        ViewBindings.findChildViewById<View>(view, R.id.bottomLine) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomLine))
        val imgClientLogo: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imgClientLogo) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgClientLogo))
        val txtClientDesc: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtClientDesc) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtClientDesc))
        val txtClientTitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtClientTitle) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtClientTitle))
        val txtRegisterType: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtRegisterType) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtRegisterType))

        // The root must be a LinearLayout; bottomLine is only checked for presence and is not kept
        // in the binding.
        val binding = LayoutSsoListItemBinding(view as LinearLayout, imgClientLogo, txtClientDesc, txtClientTitle, txtRegisterType)

        return ClientViewHolder(binding, listener)
    }

}
