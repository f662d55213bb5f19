/*
 * On a successful response, opens private book details in the hosting HostActivity for the
 * returned ContentModel and its content id. On failure, it passes the response message to v4_2.o.
 */
package app.overview

import app.belnotra.openPrivateBookDetails
import app.content2.ContentModel
import app.host.HostActivity
import app.models.ResponseModel
import app.util.text.CollectionUtils
import com.google.android.gms.internal.measurement.v4_2

class ModalResultHandler(private val fragment: OverviewFragment) : (ResponseModel<*>?) -> Unit {
    override fun invoke(model: ResponseModel<*>?) {
        // A null response does nothing.
        model?.let {
            if (it.status == true) {
                // requireActivity throws if the fragment is not attached.
                val activity = fragment.requireActivity()
                // Navigation is skipped when the activity is destroyed or is not a HostActivity.
                if (!activity.isDestroyed) {
                    (activity as? HostActivity)?.let { host ->
                        host.openPrivateBookDetails(CollectionUtils.toList(it.data as ContentModel?), (it.data as ContentModel?)?.contentId)
                    }
                }
            } else {
                it.message?.let { msg -> v4_2.o(fragment, msg) }
            }
        }
    }
}
