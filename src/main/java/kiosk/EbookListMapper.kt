/*
 * Turns a contents-page response into a list of its non-null ebooks for the wrapped callback.
 */
package kiosk

import android.os.Parcelable
import app.models.ResponseModel
import api.response.ContentsPage

internal class EbookListMapper(
    private val callback: ((List<Parcelable>?) -> Unit)?
) : (ResponseModel<ContentsPage>?) -> Unit {
    override fun invoke(response: ResponseModel<ContentsPage>?) {
        // A null or failed response is dropped without calling back.
        if (response != null && response.status == true) {
            callback?.invoke(response.data?.ebooks?.filterNotNull())
        }
    }
}
