/*
 * Names the cover by adapter position, so position 3 gives "book-open-3". It then reports the
 * click with the item's license id and playlist.
 */
package app.home

import android.widget.ImageView
import app.content3.License

class SetTransitionNameAction(private val cover :ImageView, private val holder :RecentReadViewHolder, private val item :License) : () -> Unit {

    override fun invoke() {
        var transitionName = "book-open-" + holder.bindingAdapterPosition
        cover.transitionName = transitionName
        holder.bindingAdapterPosition
        holder.listener.onCoverClicked(cover, item.licenseId, item.playlist)
    }
}
