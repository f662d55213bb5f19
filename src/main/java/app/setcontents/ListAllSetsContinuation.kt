/*
 * Fetches subscription sets for a query, using "Magazine" when the query is null, and hands one
 * result to the view model's LiveData on the main thread.
 */
package app.setcontents

import app.api.ApiClient
import api.response.ListAllSetsResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetContentsViewModel.listAllSets(query: String?) {
    var apiResponse = ListAllSetsResponseModel()
    try {
        val response = ApiClient.setApi().getSubscriptions(
            query ?: "Magazine"
        )
        if (response.isSuccessful) {
            apiResponse = response.body()!!
        } else {
            // Error bodies are parsed as the same model; with no body, the empty default is
            // published.
            response.errorBody()?.let {
                apiResponse = Gson().fromJson(it.string(), ListAllSetsResponseModel::class.java)
            }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        with(apiResponse) {
            message = throwable.message
        }
    } finally {
        // This runs after failures too, so loading clears either way.
        withContext(Dispatchers.Main) {
            loading.value = false
            allSets.value = apiResponse
        }
    }
}
