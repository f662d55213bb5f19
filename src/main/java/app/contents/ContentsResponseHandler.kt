/*
 * Takes a response object: when its status is true, the data is cast to ContentsPage and handed to
 * updateContents; otherwise any message is toasted, and null does nothing.
 */
package app.contents

import app.media.showToast
import app.models.ResponseModel
import api.response.ContentsPage
import com.telvatix.elibrary.android.features.contents.ContentListActivity

class ContentsResponseHandler(private val activity: ContentListActivity) : (Any?) -> Unit {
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
