/*
 * Function object that names a cover's transition after the holder's adapter position, then passes
 * the cover and licenseId to the listener's onCoverLoaded.
 */
package app.home

import android.widget.ImageView
import app.content3.Reading

class SetTransitionNameAction2(
    private val cover: ImageView,
    private val holder: BaseBookViewHolder,
    private val book: Reading
): () -> Unit {
    override
    fun invoke() {
        // Position 3 yields "recently-podcast-3"; an unbound holder reports
        // RecyclerView.NO_POSITION, which is -1.
        val transitionName = "recently-podcast-${holder.bindingAdapterPosition}"
        cover.transitionName = transitionName
        holder.bindingAdapterPosition
        holder.listener.onCoverLoaded(cover, book.licenseId)
    }
}
