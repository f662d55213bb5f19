/*
 * Requests one client's categories from the category API, keeping the body on success or the
 * Gson-parsed error body otherwise; any throwable is caught and its message stored on the result.
 */
package app.library

import app.api.ApiClient
import app.util.Checks
import app.library.model.ListClientCategoriesResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [LibraryViewModel.listClientCategories]: loads the categories of a client.
 */
final class ListClientCategoriesContinuation(
    private val viewModel: LibraryViewModel,
    private val clientId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Starts empty, so a failure before any assignment still leaves an object to carry the
        // exception message.
        var result = ListClientCategoriesResponse()
        try {
            val response = ApiClient.categoryApi().listClientCategories(clientId)
            if (response.isSuccessful) {
                // A null body makes the assertion throw, and the catch below turns that into the
                // result's message.
                result = response.body()!!
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    result = Gson().fromJson(errorBody.charStream(), ListClientCategoriesResponse::class.java)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            // A response that carries data has no error message
            if (Checks.isPresent(result.data)) {
                result.message = null
            }
        }
    }
}
