/*
 * A callback for a recently-read item that names its cover view "book-recently-<position>" for a
 * shared transition. It then passes the position, view, license id and license type to the
 * holder's listener.
 */
package app.home

import android.widget.ImageView
import app.content3.Reading

class RecentBookCoverTransition(
    private val view: ImageView,
    private val holder: BookViewHolder2,
    private val item: Reading
) : () -> Unit {

    override fun invoke() {
        val transitionName: String = "book-recently-${holder.adapterPosition}"
        view.transitionName = transitionName

        val itemId: String = item.licenseId
        val pos: Int = holder.adapterPosition
        val itemType: String = item.licenseType
        holder.listener.onItemActionSelected(pos, view, itemId, itemType)
    }
}
