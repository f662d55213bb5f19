/*
 * Keeps a frame-image binding and the list callbacks together for one RecyclerView row.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameImageBinding
import app.events.ListCallbacks

class ItemViewHolder(
    internal val binding: FrameImageBinding,
    @JvmField val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.root)
