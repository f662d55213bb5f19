/*
 * Runs as a no-argument callback for a shelf item. It names the cover "book-open-<position>" for a
 * shared transition and passes the position, cover, license id and license type to the holder's
 * listener.
 */
package app.home

import android.view.View
import android.widget.ImageView
import app.content3.License

class BookOpenTransition(
    private val cover: ImageView,
    private val holder: MemberBookViewHolder,
    private val book: License
) : () -> Unit {

    override fun invoke() {

        if (!book.isDownloaded()) {
            // When the book is not downloaded, only a hidden bar is reset, so a bar that is
            // already showing keeps its state.
            if (holder.binding.progressBar.visibility != View.VISIBLE) {

                holder.binding.progressBar.apply {
                    progress = 0
                    visibility = View.VISIBLE
                    isIndeterminate = true
                }
            }
        }

        cover.transitionName = "book-open-${holder.adapterPosition}"
        val pos = holder.adapterPosition
        holder.listener.onItemActionSelected(pos, cover, book.licenseId, book.licenseType)
    }
}
