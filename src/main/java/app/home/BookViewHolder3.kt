package app.home

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextRowBinding
import mathutil.ContextColors

class BookViewHolder3(
    private val binding: ImageTextRowBinding,
    internal val listener: RecentlyReadListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both colours are resolved once from the holder's own context.
     */
    internal val transparentColor = ContextColors.colorOf(
        binding.root.context.resources,
        android.R.color.transparent,
    )
    /**
     * Fixed black, whatever the theme.
     */
    internal val primaryColor = ContextColors.colorOf(
        binding.root.context.resources,
        android.R.color.black,
    )
}
