/*
 * Requests the free contents of a subcategory from the public API in the given locale and posts
 * the result to the view model's pendingResult.
 */
package app.subcategory

import app.api.ApiClient
import api.response.ContentsResponse
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun publicFreeSubcategoryFetch(categoryId: String, subcategoryId: String, locale: String, viewModel: SubcategoryViewModel) {
    withContext(Dispatchers.Main) {
        viewModel.loading.value = true
    }
    var result = ResponseModel<ContentsResponse>()
    try {
        val response = ApiClient.publicApi().getFreeSubcategoryContents(categoryId, subcategoryId, locale)
        result = if (response.isSuccessful) {
            response.body()!!
        } else {
            // Keep the empty model when there is no error body or it can't be parsed
            val parser = response.errorBody()?.let { JsonParser.parseResponse<ContentsResponse>(it.charStream()) }
            parser ?: result
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // On an exception, result is still the empty model, because it is reassigned only once a
        // response arrives, so it carries just this message.
        result.message = e.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.loading.value = false
            // This is set on the main thread after loading has been cleared.
            viewModel.pendingResult.value = result
        }
    }
}
