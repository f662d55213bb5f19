/*
 * Names a loaded cover's transition after its adapter position, then hands the cover and licence
 * id to the holder's listener.
 */
package app.home

import android.widget.ImageView
import app.content3.License

class BookTransitionNameSetter(
    private val cover: ImageView,
    private val holder: BookViewHolder3,
    private val book: License
) : () -> Unit {
    override fun invoke() {
        cover.transitionName = "book-open-${holder.adapterPosition}"
        holder.adapterPosition
        holder.listener.onCoverLoaded(cover, book.licenseId)
    }
}
