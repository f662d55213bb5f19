/*
 * Video card holder. It resolves the black and transparent colours once at construction, so each
 * bind reuses them for the cover background.
 */
package app.overview

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogBinding
import androidx.core.content.res.ResourcesCompat

class OverviewVideoViewHolder(val binding : DialogBinding, val callbacks: OverviewCallbacks?) : RecyclerView.ViewHolder(binding.root) {

    val blackColor = ResourcesCompat.getColor(itemView.context.resources, android.R.color.black, null)
    val transparentColor = ResourcesCompat.getColor(itemView.context.resources, android.R.color.transparent, null)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
