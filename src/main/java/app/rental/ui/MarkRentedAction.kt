package app.rental.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.content.RentalStatus
import app.content2.ContentModel
import app.events.ListCallbacks
import com.telvatix.elibrary.android.R

/**
 * A class representing the action to mark content as rented.
 *
 * @property btnRent The [Button] object to be marked as rented.
 * @property item The [ListCallbacks] passed on to the rental button.
 * @property content The [ContentModel] relevant details of the content item.
 * @property update A lambda function to be executed to update the UI.
 * @property infoOnly Whether the status label and colors are applied as well.
 * @property rented Whether a rented item shows the rented label instead of play or read.
 */
class MarkRentedAction(
    private val btnRent: Button,
    private val item: ListCallbacks?,
    private val content: ContentModel?,
    private val update: (() -> Unit)?,
    private val infoOnly: Boolean,
    private val rented: Boolean
) : () -> Unit {
    /**
     * Hides the sample button that shares the rent button's parent. A failed lookup is only
     * printed, so the status update and rebinding below still run.
     */
    override fun invoke() {
        runCatching {
            (btnRent.parent as? ViewGroup)?.findViewById<Button>(R.id.btnSample)
                ?.visibility = View.GONE
        }.onFailure { it.printStackTrace() }
        // The status must be written before rebinding, because bindRentalState picks the label and
        // listener from rentalStatus. A null content stays null and binds as the rent state.
        content?.rentalStatus = RentalStatus.RENTED.value
        bindRentalState(btnRent, item, content, update, infoOnly, rented)
    }
}
