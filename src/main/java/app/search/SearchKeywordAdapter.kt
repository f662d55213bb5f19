/*
 * Shows keyword strings in a RecyclerView, one text row per keyword. onCreateViewHolder inflates
 * and checks the row, and onBindViewHolder writes the keyword and attaches a DataClickListener
 * built from the holder and that keyword. The keywords list is public and mutable, so callers
 * replace its contents and then notify the adapter.
 */
package app.search

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.catalog.RecyclerInflater
import app.login.DataClickListener
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds
import app.ui.binding.TextRowBinding

class SearchKeywordAdapter constructor(keywords: ArrayList<String>,
                                       private val listener: SearchCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Refers to the constructor list itself, so edits through this property change what
     * getItemCount and onBindViewHolder see.
     */
    val keywords: MutableList<String> = keywords

    override fun getItemCount(): Int = keywords.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val keyword = keywords[position]
        if (holder is SearchKeywordViewHolder) {
            holder.binding.text.text = keyword
            holder.itemView.setOnClickListener(DataClickListener(holder, 1, keyword))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = RecyclerInflater.inflate(parent, "parent", R.layout.layout_search_keyword_item, parent, false)
        // A missing txtKeyword view throws here at creation, so binding can use binding.text
        // without null checks.
        val text = ViewBindings.findChildViewById<View>(view, ViewIds.txtKeyword) as TextView?
        if (text == null) {
            val resourceName = view.resources.getResourceName(ViewIds.txtKeyword)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return SearchKeywordViewHolder(
            TextRowBinding(view as LinearLayout, text),
            listener)
    }
}
