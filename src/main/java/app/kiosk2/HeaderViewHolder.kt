/*
 * Pairs a dual-cover binding with the list callbacks for one header row; its companion defaultSpan
 * is zero.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.binding.EbookCoverDualBinding
import app.events.ListCallbacks

class HeaderViewHolder(
    internal val binding: EbookCoverDualBinding,
    @JvmField val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.root) {


    internal companion object {
        const val defaultSpan = 0
    }
}
