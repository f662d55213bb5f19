/*
 * On a successful response, opens its data as a content list with the activity's result launcher;
 * otherwise it shows the response message as a toast, if there is one.
 */
package app.library.details

import api.response.ContentsPage
import app.belnotra.openContentList
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

class BookDetailsResultHandler(val activity: BookDetailsActivity):(ResponseModel<*>?)->Unit{
    override fun invoke(response: ResponseModel<*>?) {
        if (response?.status == true) {
            val page = response.data as ContentsPage?
            activity.openContentList(page!!, activity.resultLauncher, false, "")
        } else {
            response?.message?.let { m ->
                activity.showToast(m)
            }
        }
    }
}
