/*
 * Wraps a list callback as a ContentsPage response handler that forwards non-null ebooks only when
 * the response status is true.
 */
package kiosk

import android.os.Parcelable
import api.response.ContentsPage
import app.models.ResponseModel

class PrivateItemsCallback(
    private val callback: ((List<Parcelable?>?) -> Unit)?
) : (ResponseModel<ContentsPage>?) -> Unit {
    override fun invoke(response: ResponseModel<ContentsPage>?) {
        if (response?.status == true && callback != null) {
            callback.invoke(response.data?.run { ebooks }?.filterNotNull())
        }
    }
}
