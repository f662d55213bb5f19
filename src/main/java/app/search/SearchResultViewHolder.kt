/*
 * Holds a search result item binding, whose root is the row.
 */
package app.search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchResultItemBinding

class SearchResultViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)
