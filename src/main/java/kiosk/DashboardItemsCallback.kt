/*
 * Adapts a ContentsPage response into a list callback, calling it only when status is true, with
 * null ebooks filtered out.
 */
package kiosk

import android.os.Parcelable
import api.response.ContentsPage
import app.models.ResponseModel

class DashboardItemsCallback(
    private val callback: ((List<Parcelable?>?) -> Unit)?
) : (ResponseModel<ContentsPage>?) -> Unit {
    override fun invoke(response: ResponseModel<ContentsPage>?) {
        if (response?.status == true && callback != null) {
            callback.invoke(response.data?.run { ebooks }?.filterNotNull())
        }
    }
}
