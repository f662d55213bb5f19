/*
 * Fetches the set list for one magazine and publishes it to the view model's overviewMap, with
 * isFreeLoading raised on the main thread during the request; the finally block clears the flag
 * and publishes whichever result was reached.
 */
package app.library

import app.api.ApiClient
import api.response.ListAllSetsResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListAllSetsFetch(
    private val viewModel: LibraryViewModel,
    private val magazine: String?,
    private val filter: String,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { viewModel.isFreeLoading.value = true }

        var result = ListAllSetsResponseModel()
        // A null magazine falls back to a fixed name for the request, but setType below still
        // receives the original null.
        val magName = magazine ?: "Magazine"

        try {
            val res = ApiClient.setApi().getSubscriptions(magName)

            if (res.isSuccessful) {
                result = res.body() as ListAllSetsResponseModel
            } else {
                res.errorBody()?.let {
                    result = Gson().fromJson(it.string(), ListAllSetsResponseModel::class.java)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // Errors end up as an empty model that carries only the exception message, so
            // observers still get a value.
            result.message = t.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isFreeLoading.value = false
                // setTitle takes the caller's filter, not a server value, and is skipped when data
                // is null.
                result.data?.setTitle = filter
                result.data?.setType = magazine
                viewModel.overviewMap.value = result
            }
        }
    }
}
