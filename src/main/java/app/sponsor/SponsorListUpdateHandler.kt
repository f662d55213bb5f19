/*
 * Refreshes the adapter items of an already shown sponsor list fragment from a successful
 * response, or hands the failure message and the fragment to v4_2.o.
 */
package app.sponsor

import app.media.notifyRangeChanged
import app.model.SponsorListModel
import app.models.ResponseModel
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.features.sponsor.SponsorListFragment

class SponsorListUpdateHandler(private val fragment: SponsorListFragment) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        val isSuccess = response?.status == true
        if (isSuccess) {
            val model = response?.data as? SponsorListModel
            model?.buildDisplayList()?.let { displayList ->
                if (displayList.isNotEmpty()) {
                    fragment.adapter?.let { adapter ->
                        val items = adapter.items
                        val oldSize = items.size
                        val newSize = displayList.size
                        items.clear()
                        items.addAll(displayList)
                        // Both the size before clearing and the size after are passed, since the
                        // list was replaced in place and the two counts can differ.
                        adapter.notifyRangeChanged(oldSize, newSize)
                    }
                }
            }
        } else {
            response?.message?.let { message ->
                v4_2.o(fragment, message)
            }
        }
    }
}
