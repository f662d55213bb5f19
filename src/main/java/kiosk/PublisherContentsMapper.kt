/*
 * Maps a publisher contents response to a Parcelable list and hands it to the optional callback,
 * but only when status is true.
 */
package kiosk

import android.os.Parcelable
import api.response.ContentsPage
import app.models.ResponseModel

internal class PublisherContentsMapper(private val callback: ((List<Parcelable>?) -> Unit)?) : Function1<ResponseModel<ContentsPage>?, Unit> {
    override fun invoke(response: ResponseModel<ContentsPage>?) {
        if (response?.status == true) {
            // Filters out null ebooks. If data or ebooks is absent, the callback receives null.
            callback?.invoke(response.data?.let { page -> page.ebooks?.let { livres -> livres.filterNotNull() } })
        }
    }
}
