/*
 * Holds a related video item binding and resolves black and transparent colors once per holder
 * from the item's context, with no theme.
 */
package app.library.details

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelatedVideoItemBinding

class RelatedVideoViewHolder(val binding: RelatedVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val blackColor: Int =
        ResourcesCompat.getColor(binding.root.context.resources, android.R.color.black, null)
    val transparentColor: Int =
        ResourcesCompat.getColor(binding.root.context.resources, android.R.color.transparent, null)

}
