/*
 * Fetches the license history from the API on the calling coroutine and, only when the response
 * reports success, publishes its books into the view model's history list. A failed HTTP response
 * is parsed from its error body as the same response type, while a thrown error only records its
 * message on the response.
 */
package app.settings

import app.api.ApiClient
import api.response.ListHistoryResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ListHistoryLoader(private val viewModel: SettingsViewModel) {

    internal suspend fun load() {
        var response = ListHistoryResponse()
        try {
            val result = ApiClient.licenseApi().getLicenseHistories()
            if (result.isSuccessful) {
                response = result.body()!!
            } else {
                result.errorBody()?.let { errorBody ->
                    response = Gson().fromJson(errorBody.charStream(), ListHistoryResponse::class.java)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            response.message = throwable.message
        } finally {
            // Comparing with true treats a null status the same as failure, and on failure the
            // existing history list is left unchanged.
            if (response.status == true) {
                // LiveData.value may only be set on the main thread, so the update switches there
                // before writing.
                withContext(Dispatchers.Main) {
                    // Only update the list when the response actually carries books
                    response.data?.books?.let { books ->
                        viewModel.historyItems.value =
                            books.toMutableList().mapNotNull { it?.toModel() }.toMutableList()
                    }
                }
            }
        }
    }
}
