/*
 * Loads the catalog contents for one ebook id and passes them to a callback, with the view model's
 * loading flag raised on the main dispatcher during the request. The flag is cleared and the
 * callback called in finally, so a result arrives even when the request throws.
 */
package app.catalog

import app.api.ApiClient
import app.content2.ContentModel
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine for loading ebook details
 */
class EbookDetailsCoroutine(
        private val ebookId: String,
        private val viewModel: CatalogViewModel,
        private val onResult: (ResponseModel<ContentModel>) -> Unit
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }

        // Stays an empty model when the response is unsuccessful, so the callback then gets no
        // data and no message.
        var result = ResponseModel<ContentModel>()

        try {
            val response = ApiClient.catalogApi().getCatalogContents(ebookId)
            if (response.isSuccessful) {
                result = response.body()!!
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoading.value = false
                onResult(result)
            }
        }
    }
}
