/*
 * When the response status is true, hands the ebooks of its ContentsPage data, with null entries
 * removed, to the callback; null data gives the callback null.
 */
package kiosk

import android.os.Parcelable
import api.response.ContentsPage
import app.models.ResponseModel

class ContentResultMapper(
    private val callback: ((List<Parcelable>?) -> Unit)?
) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        if (response?.status == true) {
            callback?.also { callback ->
                val data = response.data as ContentsPage?
                callback.invoke(data?.ebooks?.mapNotNull { it })
            }
        }
    }
}
