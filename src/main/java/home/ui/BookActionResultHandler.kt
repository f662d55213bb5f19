/*
 * Handles a book-action response for OverviewFragment. A successful response opens private book
 * details on the host activity. A failed one hands its message, if any, to v4_2.o.
 */
package home.ui

import app.belnotra.openPrivateBookDetails
import app.content2.ContentModel
import app.host.HostActivity
import app.models.ResponseModel
import app.overview.OverviewFragment
import com.google.android.gms.internal.measurement.v4_2

class BookActionResultHandler(
    private val fragment: OverviewFragment
) : (ResponseModel<*>?) -> Unit {

    override fun invoke(it: ResponseModel<*>?) {
        if (it == null) return

        if (it.status == true) {
            val parentActivity = fragment.requireActivity()
            // A destroyed activity must not open new screens, so the result is dropped here.
            if (parentActivity.isDestroyed) return

            // A host that is not a HostActivity is skipped without any message.
            val activity: HostActivity = parentActivity as? HostActivity ?: return
            // Null data gives an empty list and a null bookId. Data that is not a ContentModel
            // throws ClassCastException.
            val contents = listOfNotNull(it.data as ContentModel?)
            val bookId = (it.data as ContentModel?)?.contentId
            activity.openPrivateBookDetails(contents, bookId)
        } else {
            it.message?.let { message ->
                v4_2.o(fragment, message)
            }
        }
    }
}
