/*
 * Fetches the books of one category and language from the store API and always publishes a
 * GetBooksResponse to the view model's books on the main thread, then sets isLoading to false.
 * Unlike the subcategory loader, it does not set isLoading to true and does not clear message.
 */
package app.library.subcategory

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.GetBooksResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
/**
 * Loads books for a single category.
 */
class SubcategoryBooksLoader(
    private val categoryId: String,
    private val languageCode: String,
    private val viewModel: ClientSubcategoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }


    //<editor-fold desc="api">
    suspend fun load() {
        var result = GetBooksResponse()
        try {
            val response = ApiClient.storeApi().getPrivateCategory(categoryId, languageCode)
            // A null body on success makes the !! throw, which the catch turns into the default
            // response carrying the exception message.
            if (response.isSuccessful) result = response.body()!!
            else {
                response.errorBody()?.let {
                    result = Gson().fromJson(it.charStream(), GetBooksResponse::class.java)
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            result.message = ex.message
        } finally {
            // This runs in finally, so books always gets a value and the loading flag is reset
            // even when the request or parsing throws.
            withContext(Dispatchers.Main) {
                viewModel.books.value = result
                viewModel.isLoading.value = false
            }
        }
    }
    //</editor-fold>

}
