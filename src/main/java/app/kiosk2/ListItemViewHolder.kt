/*
 * Keeps a popular-ebook-item binding and the list callbacks together for one RecyclerView row.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.binding.PopularEbookItemBinding
import app.events.ListCallbacks

internal class ListItemViewHolder(
    internal val binding: PopularEbookItemBinding,
    @JvmField val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.root)
