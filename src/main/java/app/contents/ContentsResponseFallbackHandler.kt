/*
 * Routes a response to the content list: on success its data, cast to ContentsPage, goes to
 * updateContents; otherwise a non-null message is shown as a toast, and null input does nothing.
 */
package app.contents

import app.media.showToast
import app.models.ResponseModel
import api.response.ContentsPage
import com.telvatix.elibrary.android.features.contents.ContentListActivity

class ContentsResponseFallbackHandler(private val activity: ContentListActivity) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        val response = any as ResponseModel<*>?
        when {
            response?.status == true -> ContentListActivity.updateContents(activity, response.data as ContentsPage)
            else -> response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
