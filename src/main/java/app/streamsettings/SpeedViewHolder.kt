/*
 * Row holder that keeps the inflated speed item binding and the listener its taps report to.
 */
package app.streamsettings

import androidx.recyclerview.widget.RecyclerView
import databinding.SpeedItemBinding

class SpeedViewHolder(val binding: SpeedItemBinding, val listener: SpeedListener) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
