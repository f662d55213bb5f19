/*
 * Row holder built on a two-icon binding's rootLayout and paired with the list callbacks; its
 * companion defaultSpan is zero.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoIconBinding
import app.events.ListCallbacks

internal class TileViewHolder(
    internal val binding: TwoIconBinding,
    @JvmField val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.rootLayout) {

    internal companion object {
        const val defaultSpan = 0
    }
}
