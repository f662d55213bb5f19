/*
 * Holds one list row's binding and listener, and resolves two platform colours once when the
 * holder is built, so row callbacks can reuse them without further resource lookups.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPodcastBinding
import androidx.core.content.res.ResourcesCompat

class BookViewHolder3(
    val binding: ItemPodcastBinding,
    @JvmField internal val listener: RecentlyReadListener
) : RecyclerView.ViewHolder(binding.root) {
    internal val transparentColor = ResourcesCompat.getColor(
        binding.root.context.resources,
        android.R.color.transparent,
        null,
    )
    internal val primaryColor = ResourcesCompat.getColor(
        binding.root.context.resources,
        android.R.color.black,
        null,
    )
}
