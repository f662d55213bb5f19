/*
 * Appends the next page of a catalog poll response to the activity's adapter. It skips contents
 * whose contentId is already listed and tells the adapter which range grew. A failed response only
 * shows its message as a toast, and a null response does nothing.
 */
package app.catalog

import app.media.showToast
import app.model.CatalogPollsModel
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity

class AppendItemsHandler(private val activity: CatalogContentsActivity): (ResponseModel<CatalogPollsModel.CatalogPoll>?) -> Unit {

    override fun invoke(result: ResponseModel<CatalogPollsModel.CatalogPoll>?) {
        if (result?.status == true) {
            // Returns without any change when the activity has no adapter yet.
            val itemsLock = activity.adapter ?: return

            val contents = result.data?.contents
            val items = itemsLock.items
            val existingIds = items.mapNotNull { it.contentId }
            // This is recorded before adding. With 10 existing items and 3 new ones, the insert is
            // reported as starting at position 10 with a count of 3.
            val startPos = items.size

            contents?.let {
                items.addAll(it.filterNotNull().filter { vote -> !existingIds.contains(vote.contentId) })
            }
            // Covers the added items only; nothing is inserted when nothing was added.
            itemsLock.notifyItemRangeInserted(startPos, items.size - startPos)

        } else {
            result?.apply {
                message?.apply {
                    activity.showToast(this)
                }
            }
        }
    }
}
