/*
 * Fetches category info for one category and language through ApiClient and publishes it to the
 * view model. It sets isLoading to true first, then always publishes a ClientCategoryResponse on
 * the main thread and resets the flag. The class is itself a suspend (CoroutineScope) -> Unit, so
 * it can be passed wherever that type is expected; invoke ignores the scope.
 */
package app.library.subcategory

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.ClientCategoryResponse
import com.google.gson.Gson
import app.util.Checks as ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads subcategories for a category.
 */
class SubcategoriesLoader(
    private val categoryId: String,
    private val languageCode: String,
    private val viewModel: ClientSubcategoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }


    //<editor-fold desc="api">
    suspend fun load() {
        withContext(Dispatchers.Main) { viewModel.isLoading.value = true }
        var result = ClientCategoryResponse()
        try {
            val response = ApiClient.categoryApi().getPrivateCategoryInfo(categoryId, languageCode)
            // If a successful response has a null body, the !! throws; the catch below then keeps
            // the empty default plus the exception message.
            if (response.isSuccessful) result = response.body()!!
            else {
                // On an HTTP error the error body is parsed as the same response type, so its
                // error fields reach the view model; with no error body the empty default is kept.
                response.errorBody()?.let {
                    result = Gson().fromJson(it.charStream(), ClientCategoryResponse::class.java)
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            result.message = ex.message
        } finally {
            // Whenever ApiProvider.isEmpty reports errorCode empty, the message is cleared, so a
            // caught exception's message survives only if errorCode is non-empty.
            if (ApiProvider.isEmpty(result.errorCode)) result.message = null
            withContext(Dispatchers.Main) {
                viewModel.subcategories.value = result
                viewModel.isLoading.value = false
            }
        }
    }
    //</editor-fold>

}
