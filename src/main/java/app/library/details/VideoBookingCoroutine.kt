/*
 * Books a video by asking the license API to wait for a license for the content, and wraps that
 * call as a suspend lambda so it can be launched as a coroutine body. The loading flag and the
 * result are published on the main thread. A failed HTTP reply is parsed from its error body, and
 * a thrown error leaves a default result that holds the message.
 */
package app.library.details

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import app.files.SessionUtils
import app.media.JsonParser
import app.library.model.LibrarySection.BookModel
import app.models.ResponseModel
import app.request.BookingContentRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookVideo(
    contentId: String,
    bookingRequest: String,
    viewModel: VideoDetailsViewModel
) {
    withContext(Dispatchers.Main) { viewModel.loading.value = true }

    var result = ResponseModel<BookModel>()
    try {
        val provider = ApiClient.licenseApi()
        val response = provider.waitForLicense(
            contentId,
            BookingContentRequestBody(bookingRequest)
        )

        if (response.isSuccessful) {
            result = response.body()!!
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) {
                JsonParser.parseResponse<BookModel>(errorBody.charStream()).let {
                    if (it != null) {
                        result = it
                    }
                }
            }
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
        result.message = ex.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.itemsResult.value = result
            viewModel.loading.value = false

            // The rental-state flag is set on every attempt, and it is false when the status is
            // null or false.
            SessionUtils.setRentalStateChanged(result.status ?: false)
            if (viewModel.itemsResult.value?.status == true) {
                try {
                    // A successful booking records the content as a video under a per-content key;
                    // a failure to write it is only logged.
                    SessionUtils.putStringPref("pref_booking$contentId", "video")
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }
}

/** [bookVideo] as a coroutine body. */
class VideoBookingCoroutine(
    private val contentId: String,
    private val bookingRequest: String,
    private val viewModel: VideoDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, so the call runs in whatever context launches it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        bookVideo(contentId, bookingRequest, viewModel)
    }
}
