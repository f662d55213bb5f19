/*
 * Filters the adapter's clients by text and pushes the result into the adapter's shown list.
 * performFiltering, which Filter runs on a worker thread, builds a fresh list from adapter.items.
 * publishResults, run on the main thread, copies it into adapter.filteredItems and sends range
 * notifications only when the ids differ.
 */
package com.telvatix.elibrary.android.features.login

import android.widget.Filter
import api.response.ClientListResponse
import java.util.ArrayList
import java.util.Locale

class ClientsFilter(private val adapter: ClientsAdapter): Filter() {

    override fun performFiltering(constraint: CharSequence?) : FilterResults {

        val filterItems = ArrayList<ClientListResponse.Client>()

        val value = constraint.toString()
        val empty = value.isEmpty()
        // Queries shorter than two characters, such as "a", show the full list; "ab" starts
        // filtering.
        val short = value.length < 2

        if (empty || short) {
            filterItems.addAll(adapter.items)
        } else {
            // filter
            val filterPattern = value.lowercase(Locale.US)
            adapter.items.forEach {
                // A client matches if its description, title or id contains the query; null fields
                // count as empty, and break stops at the first hit so each client is added once.
                val item = listOf(it.description, it.title, it.id)
                for (value in item) {
                    val text = value?.lowercase(Locale.US) ?: ""
                    if (text.contains(filterPattern)) {
                        filterItems.add(it)
                        break
                    }
                }
            }
        }

        return FilterResults().apply { this.values = filterItems }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

        try {
            @Suppress("UNCHECKED_CAST")
            val filterItems = results!!.values as Collection<ClientListResponse.Client>
            val resultSize = filterItems.size
            val shownSize = adapter.filteredItems.size
            val currentItems = adapter.filteredItems

            try {
                val isDifferentSize = resultSize != shownSize

                // Equal sizes still count as a change when the id sequence differs, for example
                // [a,b] shown and [b,a] found.
                val isSameSizeButDifferent = (resultSize == shownSize) && (currentItems.map { it.id } != filterItems.map { it.id } )

                val isChanged = isDifferentSize || isSameSizeButDifferent

                // only update the list when the items really changed
                if (isChanged) {

                    // currentItems is the adapter's own filteredItems, so refilling it updates
                    // what getItemCount and onBindViewHolder see before the notifications go out.
                    currentItems.clear()
                    currentItems.addAll(filterItems)

                    // Example: with 5 shown and 3 found, rows 0-2 are marked changed, then 2 rows
                    // from position 3 are removed; with 3 shown and 5 found, rows 0-2 are changed
                    // and 2 are inserted at position 3.
                    adapter.notifyItemRangeChanged(0, minOf(resultSize, shownSize))

                    if (shownSize > resultSize) {
                        adapter.notifyItemRangeRemoved(resultSize, shownSize - resultSize)
                    } else if (resultSize > shownSize) {
                        adapter.notifyItemRangeInserted(shownSize, resultSize - shownSize)
                    }
                }
                
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }

        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
