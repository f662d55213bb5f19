/*
 * Loads one page of up to 48 publishers, using lastKeyBook as the paging cursor. It keeps loading
 * true while the request runs and, on the main dispatcher, passes the response to the callback.
 */
package kiosk

import app.library.model.PublisherModel
import app.media.JsonParser
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun KioskViewModel.listPublisher(callback: ((ResponseModel<PublisherModel>) -> Unit)? = null) {
    withContext(Dispatchers.Main) { loading.value = true }

    var response = ResponseModel<PublisherModel>()
    try {
        val apiService = AppUtils.createApiService()
        val apiResponse: Response<ResponseModel<PublisherModel>> =
                apiService.getPublishers(pageSize = 48, lastKey = lastKeyBook)
        // If JsonParser cannot parse the error body, the empty default response stays in place.
        if (apiResponse.isSuccessful) response = apiResponse.body()!!
        else apiResponse.errorBody()?.let { body ->
            JsonParser.parseResponse<PublisherModel>(body.charStream())?.let { response = it }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        response.message = e.message
    } finally {
        withContext(Dispatchers.Main) {
            // With no data, as after a failure, the cursor becomes null, so the next call passes a
            // null lastKey.
            lastKeyBook = response.data?.lastEvaluatedKey
            loading.value = false
            callback?.invoke(response)
        }
    }
}
