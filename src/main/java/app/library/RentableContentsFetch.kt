/*
 * Requests rentable store contents and, whatever the outcome, clears the loading flag and
 * publishes one response through freeEvent on the main thread. A successful call uses the body, an
 * HTTP error uses a response parsed from the error body when one parses, and an exception keeps
 * the empty model with its message set.
 */
package app.library

import api.response.ContentsPage
import app.api.ApiClient
import app.models.ResponseModel
import app.media.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RentableContentsFetch(
    private val viewModel: LibraryViewModel,
    private val contentKey: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { viewModel.isLoadingOverviews.value = true }
        var response: ResponseModel<ContentsPage> = ResponseModel()
        try {
            val result = ApiClient.storeApi().getRentAbleContents(48, null)
            if (result.isSuccessful) {
                response = result.body()!!
            } else {
                val errorBody = result.errorBody()
                if (errorBody != null) {
                    // the error body carries a response model of its own
                    val parsed = JsonParser.parseResponse<ContentsPage>(errorBody.charStream())
                    if (parsed != null) response = parsed
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            response.message = e.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoadingOverviews.value = false
                // The page's section title is replaced with contentKey, which is skipped when data
                // is null, as after a failure.
                response.data?.sectionTitle = contentKey
                viewModel.freeEvent.setValue(response)
            }
        }
    }
}
