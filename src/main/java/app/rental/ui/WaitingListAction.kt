package app.rental.ui

import android.widget.Button
import app.content.RentalStatus
import app.content2.ContentModel
import app.events.ListCallbacks

/**
 * A class that represents the action of putting certain content on a waiting list.
 *
 * @property btnRent The button object on the UI that triggers the action.
 * @property item The [ListCallbacks] passed on to the rental button.
 * @property content The [ContentModel] associated with the content item.
 * @property update A function responsible for updating the UI after the action has been performed.
 * @property infoOnly Whether the status label and colors are applied as well.
 * @property rented Whether a rented item shows the rented label instead of play or read.
 */
class WaitingListAction(
    private val btnRent: Button,
    private val item: ListCallbacks?,
    private val content: ContentModel,
    private val update: (() -> Unit)?,
    private val infoOnly: Boolean,
    private val rented: Boolean
) : () -> Unit {
    /**
     * The status is set first so bindRentalState, which reads rentalStatus, binds the waiting-list
     * label, listener and colors. infoOnly and rented are passed through unchanged.
     */
    override fun invoke() {
        content.rentalStatus = RentalStatus.WAITING_LIST.value
        bindRentalState(btnRent, item, content, update, infoOnly, rented)
    }
}
