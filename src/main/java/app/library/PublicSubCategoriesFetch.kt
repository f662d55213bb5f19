/*
 * Loads a category's public contents once per key into the view model's map, setting the overview
 * loading flag on the main thread before the request and clearing it after. Only a response whose
 * status is true is stored and triggers onDone; an HTTP error records its status code in errorCode
 * instead.
 */
package app.library

import app.api.ApiClient
import api.response.GetCategoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PublicSubCategoriesFetch(
    private val viewModel: LibraryViewModel,
    private val categoryKey: String,
    private val parentCategoryId: String,
    private val showLoading: Boolean,
    private val onDone: (() -> Unit)?
) {
    suspend operator fun invoke() {
        val cached = viewModel.pdfStatusMap.value?.get(categoryKey)
        // A key already in the map returns at once, without touching the loading flag or calling
        // onDone.
        if (cached != null) return
        withContext(Dispatchers.Main) { viewModel.isLoadingOverviews.value = showLoading }
        var response = GetCategoryResponse()
        try {
            val result = ApiClient.publicApi().getCategoryContentsPublic(categoryKey, parentCategoryId)
            if (result.isSuccessful) {
                response = result.body()!!
            } else {
                response.errorCode = "${result.raw().code}"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            if (response.status == true) viewModel.pdfStatusMap.value!![categoryKey] = response
            withContext(Dispatchers.Main) {
                viewModel.isLoadingOverviews.value = false
                if (response.status == true) onDone?.invoke()
            }
        }
    }
}
