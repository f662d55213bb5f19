package app.home

import app.ui.binding.ItemPodcastBinding

/**
 * Sets the icon background to the holder's transparent colour.
 */
class BackgroundColorUpdater(
    private val binding: ItemPodcastBinding,
    private val holder: BookViewHolder3
) : () -> Unit {
    /**
     * The colour is resolved once, when the holder is created.
     */
    override fun invoke() {
        binding.imgCover.setBackgroundColor(holder.transparentColor)
    }
}
