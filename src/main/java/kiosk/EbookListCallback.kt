/*
 * Turns a content-list response into a callback argument: when status is true, each non-null ebook
 * is mapped through toContentInfo, null results are dropped, and the rest are copied into an
 * ArrayList.
 */
package kiosk

import android.os.Parcelable
import api.response.ContentsResponseModel
import app.models.ResponseModel

class EbookListCallback(
    private val onEbooksLoaded: ((List<Parcelable>?) -> Unit)?
) : (ResponseModel<ContentsResponseModel>?) -> Unit {

    override fun invoke(response: ResponseModel<ContentsResponseModel>?) {
        // A null response or a status of false or null ends here, so the callback is not called.
        if (response?.status != true) return

        onEbooksLoaded?.invoke(
            response.data?.ebooks?.mapNotNull { it?.toContentInfo() }?.let { ArrayList(it) }
        )
    }

}
