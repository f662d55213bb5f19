/*
 * Reacts to the vote submission result on the contents screen. On success it clears the pending
 * selection, reloads the poll contents and shows a confirmation dialog. The dialog is titled as an
 * edit when the catalog was already voted. On failure it only toasts the message.
 */
package app.catalog

import app.listeners.MessageDialogFragment
import app.media.showToast
import app.models.StatusResponse
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity

class VoteResultHandler(private val activity: CatalogContentsActivity): (StatusResponse?) -> Unit {

    override fun invoke(result: StatusResponse?) {
        if (result?.status == true) {

            activity.selectedVotes.clear()
            activity.catalogVm.isDownloading.value = false

            activity.votingCatalog?.catalogId?.apply {
                activity.catalogVm.getCatalogPollContents(this, isVoted = false)
            }

            val isEdit: Boolean = activity.votingCatalog?.isVoted ?: false
            val title = if (isEdit) R.string.VoteActivity_ModalEditedTitle else R.string.VoteActivity_ModalVotedTitle

            val dialog = MessageDialogFragment.Factory.newInstance(
                activity.resources.getString(title),
                activity.resources.getString(R.string.VoteActivity_ModalVotedSubTitle),
                null,
                R.drawable.ic_check_76dp
            )

            // With isCancelable false, back presses and outside touches cannot dismiss the dialog.
            dialog.isCancelable = false
            // finishPending is set before the dialog is shown.
            activity.finishPending = true
            dialog.show(activity.supportFragmentManager, MessageDialogFragment::class.java.simpleName)

        } else {
            result?.apply {
                message?.apply {
                    activity.showToast(this)
                }
            }
        }
    }
}
