/*
 * Binds one podcast card by loading its cover, wiring a tap on the cover to the given callback,
 * and filling the channel and title text. The cover and its click listener are set or cleared
 * together, so a recycled card never shows one without the other.
 */
package app.podcast

import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.contents.ActionClickListener
import app.media.ImageLoader
import app.ui.binding.PodcastSubcategoryGridItemBinding

class PodcastCardHolder(val binding: PodcastSubcategoryGridItemBinding) : RecyclerView.ViewHolder(binding.root){

    fun bind(content:ContentModel?,callback:(()->Unit)?,){
        binding.run {
            content?.coverImage?.let {coverImage ->
                ImageLoader.loadImageWithCallback(
                    imgCover,
                    coverImage
                )
                // The callback may be null; it is handed to ActionClickListener as is.
                imgCover.setOnClickListener(
                    ActionClickListener(1, callback)
                )
            } ?: run {
                // A null content or cover clears the image and listener left by the previous item
                // this holder showed.
                imgCover.setImageDrawable(null)
                imgCover.setOnClickListener(null)
            }
            // Names are trimmed, and a missing one becomes empty text rather than stale text.
            txtChannel.setText(
                content?.channelName?.trim()?:"")

            txtPodcastTitle.setText(
                content?.title?.trim()?:"")
        }
    }
}
