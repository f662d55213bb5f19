/*
 * Fetches a set's contents from the set API and publishes the response to the view model's
 * overview section. The free-loading flag is raised and cleared on the main thread around the
 * request. A failed HTTP call is parsed from its error body, and a thrown exception stores its
 * message on the current response.
 */
package app.library

import app.api.ApiClient
import api.response.ListSetContentsResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListSetContentsTask(
    private val viewModel: LibraryViewModel,
    private val setId: String,
    private val title: String?
) {
    suspend fun run() {
        withContext(Dispatchers.Main) { viewModel.isFreeLoading.value = true }
        var result = ListSetContentsResponse()
        try {
            result = ApiClient.setApi().getSetContents(setId, null).run {
                // A successful response with a null body throws here, and the catch below handles
                // it.
                if (isSuccessful) body()!!
                else {
                    // Keep the default response when there is no error body
                    errorBody()?.let { Gson().fromJson(it.charStream(), ListSetContentsResponse::class.java) } ?: result
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isFreeLoading.value = false
                // Runs in finally, so the result is published even after a failure; a non-empty
                // caller title replaces the fetched one, and the set id is always stamped.
                if (!title.isNullOrEmpty()) {
                    result.data?.setTitle = title
                }
                result.data?.setId = setId
                viewModel.overviewSection.value = result
            }
        }
    }
}
