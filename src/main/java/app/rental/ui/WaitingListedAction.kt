package app.rental.ui

import android.widget.Button
import app.content.RentalStatus
import app.content2.ContentModel
import app.events.ListCallbacks
import app.media.isValid

/**
 * Represents an action to be taken when a user is added to a content waiting list.
 *
 * @property btnRent The [Button] object on which the action is to be performed.
 * @property item The [ListCallbacks] passed on to the rental button.
 * @property content The [ContentModel] the user is being added to the waiting list for.
 * @property update The action to be performed when the button's state changes.
 * @property infoOnly Whether the status label and colors are applied as well.
 * @property rented Whether a rented item shows the rented label instead of play or read.
 */
class WaitingListedAction(
    private val btnRent: Button,
    private val item: ListCallbacks?,
    private val content: ContentModel,
    private val update: (() -> Unit)?,
    private val infoOnly: Boolean,
    private val rented: Boolean
) : (String, Int) -> Unit {
    override fun invoke(
        licenseId: String,
        waitingAmount: Int
    ) {
        // Only a licenseId passing isValid replaces the stored one; otherwise the earlier value is
        // kept.
        licenseId.takeIf { it.isValid() }?.let { content.licenseId = it }
        // A zero or negative amount leaves waitingAmount and the waiting queue as they were.
        if (waitingAmount > 0) {
            content.waitingAmount = waitingAmount
            content.waitingQueue = waitingAmount
        }

        // The status is set after the license and queue fields, so the rebinding below sees their
        // new values.
        content.rentalStatus = RentalStatus.WAITING_LISTED.value
        bindRentalState(btnRent, item, content, update, infoOnly, rented)
    }
}
