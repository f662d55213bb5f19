/*
 * A row holder that resolves black and transparent colors once from the root view's resources. It
 * exposes the listener as a plain field.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemVideoBinding
import androidx.core.content.res.ResourcesCompat

class RecentReadViewHolder(val binding: ItemVideoBinding, @JvmField val listener: RecentlyReadListener) : RecyclerView.ViewHolder(binding.root)
{
    val blackColor = ResourcesCompat.getColor(binding.root.context.resources, android.R.color.black, null)
    val transparentColor = ResourcesCompat.getColor(binding.root.context.resources, android.R.color.transparent, null)
}
