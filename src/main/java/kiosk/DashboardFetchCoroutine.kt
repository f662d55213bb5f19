/*
 * Loads the dashboard page off the main thread and hands it either to the supplied callback or to
 * the view model's bookList. The loading flag is set on the main dispatcher before the request and
 * cleared in finally, so it resets even when the call throws. Every outcome ends as a
 * ResponseModel: the success body, a parsed error body, or an empty model carrying the exception
 * message.
 */
package kiosk

import app.library.model.DashboardPageData
import app.media.JsonParser
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KioskViewModel.fetchDashboard(
    period: String?,
    onResult: ((DashboardPageData.DashboardPage?) -> Unit)?
) {
    withContext(Dispatchers.Main) {
        loading.value = true
    }
    var response: ResponseModel<DashboardPageData> = ResponseModel()
    try {
        val apiService = AppUtils.createApiService()
        val result = apiService.dashboard(period ?: "Daily")
        if (result.isSuccessful) {
            response = result.body()!!
        } else {
            // An unsuccessful call may still carry a response model in its error body
            val errorBody = result.errorBody()
            if (errorBody != null) {
                val errorResponse: ResponseModel<DashboardPageData>? = JsonParser.parseResponse(errorBody.charStream())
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
                // With a callback present only the page is delivered, bookList keeps its previous
                // value, and any error message in response is not passed on.
                onResult(response.data?.page)
            } else {
                bookList.value = response
            }
        }
    }
}
