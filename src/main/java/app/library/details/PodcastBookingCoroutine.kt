/*
 * Requests a podcast booking through the license API and reports it to a PodcastDetailsViewModel.
 * bookPodcast sets isLoading first. It then builds one ResponseModel from the success body, a
 * parsed error body or a caught exception. Finally, on Main, it publishes that model to
 * historyList, clears loading and records the outcome in SessionUtils. PodcastBookingCoroutine
 * wraps the same call so it can be passed where a suspend lambda taking a CoroutineScope is
 * expected.
 */
package app.library.details

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import app.files.SessionUtils
import app.library.model.LibrarySection
import app.media.JsonParser
import app.models.ResponseModel
import app.request.BookingContentRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Books a podcast for the given user.
 * The result is posted to viewModel.historyList.
 */
suspend fun bookPodcast(contentId: String, userId: String, viewModel: PodcastDetailsViewModel) {
    withContext(Dispatchers.Main) { viewModel.isLoading.value = true }
    var result = ResponseModel<LibrarySection.BookModel>()
    try {
        // The contentId identifies the content in the call, while the userId is sent in the
        // request body.
        val apiResponse = ApiClient.licenseApi().waitForLicense(
            contentId,
            BookingContentRequestBody(userId),
        )
        if (apiResponse.isSuccessful) {
            result = apiResponse.body()!!
        } else {
            apiResponse.errorBody()?.let { errorBody ->
                val parsed = JsonParser.parseResponse<LibrarySection.BookModel>(
                    errorBody.charStream(),
                )
                if (parsed != null) result = parsed
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        // Only the message of the current model is changed, so observers still get a ResponseModel
        // rather than nothing.
        result.message = t.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.historyList.value = result
            viewModel.isLoading.value = false
            // Record whether the booking succeeded and, if so, remember the booked content locally.
            SessionUtils.setRentalStateChanged(result.status ?: false)
            // Reads back the value just assigned, so this is the same as checking result.status ==
            // true.
            if (viewModel.historyList.value?.status == true) {
                // A failing preference write is only logged, so it cannot disturb the Main block
                // after the result and loading state have been published.
                runCatching {
                    SessionUtils.putStringPref(
                        "pref_booking$contentId",
                        "video",
                    )
                }.onFailure { it.printStackTrace() }
            }
        }
    }
}

/** [bookPodcast] as a coroutine body. */
class PodcastBookingCoroutine(private val contentId: String, private val userId: String, private val viewModel: PodcastDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bookPodcast(contentId, userId, viewModel)
    }
}
