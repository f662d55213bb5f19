package app.home

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextPairBinding
import mathutil.ContextColors

/**
 * Both colors are resolved once per holder from the root view's resources, not on each bind.
 */
class RecentReadViewHolder(val binding: ImageTextPairBinding, val listener: RecentlyReadListener) : RecyclerView.ViewHolder(binding.root)
{
    val blackColor = ContextColors.get(binding.root.context.resources, android.R.color.black)
    val transparentColor = ContextColors.get(binding.root.context.resources, android.R.color.transparent)
}
