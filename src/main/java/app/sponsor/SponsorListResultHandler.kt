/*
 * Reacts to a sponsor list response by choosing which fragment the activity shows, or by toasting
 * the message on failure.
 */
package app.sponsor

import app.belnotra.replaceFragment
import app.media.showToast
import app.model.SponsorListModel
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.sponsor.SponsorListActivity
import com.telvatix.elibrary.android.features.sponsor.SponsorListFragment

class SponsorListResultHandler(private val activity: SponsorListActivity) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        val isSuccess = response?.status == true
        if (isSuccess) {
            val model = response?.data as? SponsorListModel
            // Nothing is replaced when data is absent or not a SponsorListModel; an empty display
            // list gets EmptyListFragment instead of the list fragment.
            model?.buildDisplayList()?.let { displayList ->
                if (displayList.isEmpty()) {
                    activity.replaceFragment(EmptyListFragment())
                } else {
                    activity.replaceFragment(SponsorListFragment())
                }
            }
        } else {
            response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
