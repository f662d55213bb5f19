/*
 * Row holder that pairs a client-category binding with the list callbacks; its companion
 * defaultSpan is zero.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.events.ListCallbacks
import app.ui.binding.ClientCategoryBinding

internal class LinearViewHolder(
    internal val binding: ClientCategoryBinding,
    @JvmField val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.root) {


    internal companion object {
        const val defaultSpan = 0
    }
}
