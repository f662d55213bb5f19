/*
 * Fetches the private dashboard, defaulting the period to "Monthly", and delivers the library
 * section either to the supplied callback or to the view model's ebookList. Loading is switched on
 * the main dispatcher before the request and switched off in finally, so the flag clears even
 * after an exception. A failed call falls back to a parsed error body, or to an empty model
 * holding the exception message.
 */
package kiosk

import app.library.model.ClientPageData
import app.media.JsonParser
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KioskViewModel.fetchPrivateDashboard(
    period: String?,
    onResult: ((ClientPageData.LibrarySection?) -> Unit)?
) {
    withContext(Dispatchers.Main) {
        loading.value = true
    }
    var response: ResponseModel<ClientPageData> = ResponseModel()
    try {
        val apiService = AppUtils.createApiService()
        val result = apiService.dashboardPrivate(period ?: "Monthly")
        if (result.isSuccessful) {
            response = result.body()!!
        } else {
            // An unsuccessful call may still carry a response model in its error body
            val errorBody = result.errorBody()
            if (errorBody != null) {
                val errorResponse: ResponseModel<ClientPageData>? = JsonParser.parseResponse(errorBody.charStream())
                if (errorResponse != null) {
                    response = errorResponse
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        response.message = e.message
    } finally {
        withContext(Dispatchers.Main) {
            loading.value = false
            if (onResult != null) {
                // Only the page reaches the callback, so status and message are dropped and
                // ebookList stays unchanged on this path.
                onResult(response.data?.page)
            } else {
                ebookList.value = response
            }
        }
    }
}
