/*
 * Gives the cover image a transition name based on its adapter position, then reports the cover
 * click with the item's licenseId and playlist.
 */
package app.home

import android.widget.ImageView
import app.content3.Reading

internal class SetTransitionNameAction3(
    val imageView: ImageView,
    val holder: BookViewHolder,
    val item: Reading
) : () -> Unit {
    override fun invoke() {
        // For example, position 3 gives "book-open-3", so each visible cover gets a distinct name.
        imageView.transitionName = "book-open-${holder.bindingAdapterPosition}"
        holder.bindingAdapterPosition
        val pbMale = item.playlist
        val licenseId = item.licenseId
        holder.listener.onCoverClicked(imageView, licenseId, pbMale)
    }
}
