/*
 * Handles a contents response for the publisher screen. On success, it appends the view model's
 * current free books to the adapter rather than the response body. Otherwise, it shows the
 * response message as a toast when there is one.
 */
package app.publisher

import api.response.ContentsResponse
import app.models.ResponseModel
import app.media.showToast
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity

class PublisherBooksResultLambda(private val activity: PublisherBooksActivity) : (ResponseModel<ContentsResponse>?) -> Unit {
    override fun invoke(it: ResponseModel<ContentsResponse>?) {
        if (it?.status == true) {
            activity.publisherVm.freeBooks.value?.let { list -> activity.publisherBooksAdapter.appendBooks(list) }
        } else {
            it?.message?.let { msg -> activity.showToast(msg) }
        }
    }
}
