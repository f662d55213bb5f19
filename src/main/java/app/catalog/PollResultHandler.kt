/*
 * Replaces the items of the activity's adapter with the non-null polls of a successful response
 * and reports the changed range; any other response shows its message as a toast, if it has one.
 */
package app.catalog

import app.media.RecyclerNotifier
import app.media.showToast
import app.model.CatalogPollsModel
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.catalog.CatalogPollsActivity

class PollResultHandler(
    private val activity: CatalogPollsActivity
) : (ResponseModel<CatalogPollsModel>?) -> Unit {

    override fun invoke(response: ResponseModel<CatalogPollsModel>?) {
        if (response?.status == true) {
            activity.adapter?.let {
                val model = response.data
                val list = model?.catalogPolls
                // Read before clearing so the notifier receives both old and new counts.
                val oldCount = it.items.size
                it.items.clear()
                list?.let { items ->
                    it.items.addAll(items.filterNotNull())
                }
                RecyclerNotifier.notifyRangeChanged(it, oldCount, it.items.size)
            }
        } else {
            response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
