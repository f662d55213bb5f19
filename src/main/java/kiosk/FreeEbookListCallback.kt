/*
 * When the response status is true, passes the page's free ebooks to an optional callback, with
 * null entries removed and the rest copied into an ArrayList.
 */
package kiosk

import android.os.Parcelable
import api.response.ContentsPage
import app.models.ResponseModel

class FreeEbookListCallback(
    private val onEbooksLoaded: ((List<Parcelable>?) -> Unit)?
) : (ResponseModel<ContentsPage>?) -> Unit {

    override fun invoke(response: ResponseModel<ContentsPage>?) {
        if (response?.status != true) return

        // Receives null when data or its ebooks list is null.
        onEbooksLoaded?.invoke(
            response.data?.ebooks?.filterNotNull()?.let { ArrayList(it) }
        )
    }

}
