/*
 * Filters the adapter's client list by a typed query and writes the result back into the adapter's
 * displayed list. performFiltering builds a new list from adapter.clients. Android's Filter runs
 * this step off the main thread. publishResults then runs on the main thread and compares that
 * list with adapter.displayedItems. Only when they differ does it replace displayedItems and send
 * RecyclerView range notifications. The filter keeps no state of its own, since the adapter owns
 * both lists that it reads and writes.
 */
package com.telvatix.elibrary.android.features.register

import android.widget.Filter
import api.response.ClientListResponse
import java.util.Locale

class ClientFilter(val adapter: ClientListAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filteredList = ArrayList<ClientListResponse.Client>()
        val isEmptyFilter = constraint.toString().isEmpty()
        // A query of fewer than two characters, such as "a", skips matching and returns every
        // client in source order.
        if (isEmptyFilter || constraint.toString().length < 2) {
            filteredList.addAll(adapter.clients)
        } else {
            // Locale.US keeps lowercasing the same on every device locale.
            val locale = Locale.US

            for (item in adapter.clients) {
                // Fields are tried in order, and a later field is checked only when the earlier
                // ones fail. A null field counts as no match. Example: the query "Lib" lowercases
                // to "lib" and matches the clientName "City Library" even when description is
                // null.
                var isMatch = item.description?.lowercase(locale)
                    ?.contains(constraint.toString().lowercase(locale)) ?: false

                if (!isMatch) {
                    isMatch = item.clientName?.lowercase(locale)
                        ?.contains(constraint.toString().lowercase(locale)) ?: false
                }

                if (!isMatch) {
                    isMatch = item.clientUid?.lowercase(locale)
                        ?.contains(constraint.toString().lowercase(locale)) ?: false
                }

                if (isMatch) {
                    filteredList.add(item)
                }
            }
        }
        val results = FilterResults()
        results.values = filteredList
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        try {
            @Suppress("UNCHECKED_CAST")
            val filteredList = results!!.values as Collection<ClientListResponse.Client>
            // The old size is read before displayedItems is cleared, because the notification
            // ranges below need both sizes.
            val previousSize = adapter.displayedItems.size
            val isDifferenceFound = with(adapter) {
                // Lists of equal size are compared by clientUid in order, so the same clients in a
                // new order count as different. Any change in size always counts as different.
                if (previousSize == filteredList.size) {
                    val currentValues = displayedItems.map { it.clientUid }
                    val filteredValues = filteredList.map { it.clientUid }

                    currentValues != filteredValues
                } else {
                    true
                }
            }

            if (isDifferenceFound) {
                // If we found something different update UI.
                with(adapter) {
                    displayedItems.clear()
                    displayedItems.addAll(filteredList)
                    // Notify the adapter of the changed items.
                    notifyItemRangeChanged(0, minOf(filteredList.size, previousSize))
                    if (previousSize > filteredList.size) {
                        notifyItemRangeRemoved(filteredList.size, previousSize - filteredList.size)
                    } else if (filteredList.size > previousSize) {
                        notifyItemRangeInserted(previousSize, filteredList.size - previousSize)
                    }
                }
            }
        } catch (error: Throwable) {
            // Any failure, such as a null results or a failed cast, is printed and swallowed.
            error.printStackTrace()
        }
    }
}
