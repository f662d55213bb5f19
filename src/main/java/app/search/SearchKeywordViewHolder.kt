/*
 * Holds a keyword row's binding, whose container becomes the item view, along with the search
 * callback.
 */
package app.search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextRowBinding

class SearchKeywordViewHolder constructor(val binding: TextRowBinding,
                                          val listener: SearchCallback) :
    RecyclerView.ViewHolder(binding.container) {
    companion object {
        const val REQUEST_CODE = 0
    }
}
