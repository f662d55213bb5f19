/*
 * RecyclerView holder that keeps a row's binding and an optional OverviewCallbacks listener.
 */
package app.overview

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameImageTextBinding2

class ItemViewHolder(val binding: FrameImageTextBinding2, val listener: OverviewCallbacks?) : RecyclerView.ViewHolder(binding.root)
