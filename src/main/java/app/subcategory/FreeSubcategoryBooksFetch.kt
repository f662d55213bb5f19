/*
 * Fetches the free contents of one store subcategory and hands the outcome to the view model,
 * toggling its loading flag around the request.
 */
package app.subcategory

import api.response.ContentsResponse
import app.api.ApiClient
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun freeSubcategoryBooksFetch(categoryId: String, subcategoryId: String, viewModel: SubcategoryViewModel) {
    // The flag is set on the main thread before the network call, so observers see loading for the
    // whole request.
    withContext(Dispatchers.Main) {
        viewModel.loading.value = true
    }
    var result = ResponseModel<ContentsResponse>()
    try {
        val response = ApiClient.storeApi().getFreeCategoryContents(categoryId, subcategoryId, null)
        result = if (response.isSuccessful) {
            response.body()!!
        } else {
            // Keep the empty model when there is no error body or it can't be parsed
            val parser = response.errorBody()?.let { JsonParser.parseResponse<ContentsResponse>(it.charStream()) }
            parser ?: result
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        result.message = e.message
    } finally {
        // This runs after a success, an error response or a thrown exception, and it clears
        // loading before it posts booksResult.
        withContext(Dispatchers.Main) {
            viewModel.loading.value = false
            viewModel.booksResult.value = result
        }
    }
}
