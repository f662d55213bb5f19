/*
 * Fetches the category contents for a client and creator, with the loading flag set around the
 * request. Success, an HTTP error and a thrown exception all end in a ClientCategoryResponse that
 * is posted to pendingSettings. On failure, that response carries the error message.
 */
package app.library.details

import app.api.ApiClient
import app.api.CategoryApi
import api.response.ClientCategoryResponse
import app.media.StringUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookDetailsViewModel.listClientSubcategories(clientId: String, creatorId: String) {
    withContext(Dispatchers.Main) {
        loading.postValue(true)
    }
    var response = ClientCategoryResponse()
    try {
        val apiInterface: CategoryApi = ApiClient.categoryApi()
        val requestCall = apiInterface.getClientCategoryContents(clientId, creatorId)
        if (requestCall.isSuccessful) {
            response = requestCall.body()!!
        } else {
            // A failed call's error body is parsed as a ClientCategoryResponse. With no error
            // body, the default empty response is kept.
            requestCall.errorBody()?.let {
                response = Gson().fromJson<ClientCategoryResponse>(it.charStream(), ClientCategoryResponse::class.java)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        response.message = e.message
    } finally {
        // Runs on every outcome, so loading is cleared and a response is always posted.
        if (StringUtils.isEmpty(response.message)) {
            response.message = null
        }
        withContext(Dispatchers.Main) {
            loading.postValue(false)
            pendingSettings.postValue(response)
        }
    }
}
