/*
 * Cancels a waiting booking through the license API and posts the outcome to the view model's
 * favoriteResult. Loading is raised on the main thread first. The finally block then lowers it,
 * posts the response and updates the session's rental-state flag on the main thread, including
 * after errors.
 */
package app.library.details

import app.api.ApiClient
import app.content2.ContentModel
import app.files.SessionUtils
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cancelBookingContinuation(bookingId: String, viewModel: VideoDetailsViewModel) { withContext(Dispatchers.Main) { viewModel.loading.value = true }
    var response = ResponseModel<ContentModel>()
    try {
        val it = ApiClient.licenseApi().deleteWaitingLicense(bookingId)
        if (it.isSuccessful) {
            response = it.body()!!
        } else {
            it.errorBody()?.let { err ->
                val jsonData = err.charStream()
                JsonParser.parseResponse<ContentModel>(jsonData)?.let {
                    response = it
                }
            }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        response.message = throwable.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.loading.value = false
            // Whatever data the server sent is replaced by a model carrying only the booking id.
            response.data = ContentModel(contentId = bookingId)
            viewModel.favoriteResult.value = response
            // A missing status counts as false.
            SessionUtils.setRentalStateChanged(response.status ?: false)
        }
    }
}
