/*
 * Applies a freshly loaded catalog poll to the contents screen. It stores the poll on the
 * activity, works out whether the user has already voted, shows the remaining-vote text, replaces
 * the adapter items and sets catalogVm.isInitial. A failed response only shows its message as a
 * toast.
 */
package app.catalog

import app.media.showToast
import app.model.CatalogPollsModel
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity

class CatalogResultHandler(private val activity: CatalogContentsActivity): (ResponseModel<CatalogPollsModel.CatalogPoll>?) -> Unit {

    override fun invoke(result: ResponseModel<CatalogPollsModel.CatalogPoll>?) {
        if (result?.status == true) {
            val votingCatalog = result.data
            activity.votingCatalog = votingCatalog

            if (votingCatalog != null) {
                // isVoted becomes true if any content item is marked voted, and null contents give
                // false.
                votingCatalog.isVoted = votingCatalog.contents?.any { vote -> vote.isVoted == true } ?: false
            }

            if (votingCatalog != null) {
                activity.binding.txtResidualVote.text = votingCatalog.getConcurrentGapText()
            }
            activity.adapter?.setItems(votingCatalog?.contents)

            val votesCount = activity.countVotes()
            // With concurrent 3, two counted votes leave isInitial true and three set it false. A
            // null catalog is compared against 0, so isInitial becomes false.
            if (votesCount >= (votingCatalog?.concurrent ?: 0)) {
                activity.catalogVm.isInitial.value = false
            } else {
                activity.catalogVm.isInitial.value = true
            }

        } else {
            result?.apply {
                message?.apply {
                    activity.showToast(this)
                }
            }
        }
    }
}
