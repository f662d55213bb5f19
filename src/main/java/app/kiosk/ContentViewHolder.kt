/*
 * Holds an inflated ebook item binding and the list callbacks for one grid cell.
 */
package app.kiosk

import androidx.recyclerview.widget.RecyclerView
import app.events.ListCallbacks
import app.viewbinding.EbookItemBinding

class ContentViewHolder(
    val binding: EbookItemBinding,
    val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.root)
