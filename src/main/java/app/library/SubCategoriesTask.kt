/*
 * Loads a category's contents at most once and caches successful responses in the view model's
 * status map, keyed by category id. An existing entry skips the request entirely. The
 * loading-overviews flag is set on the main thread before the call and cleared afterwards. An HTTP
 * failure records its status code as the error code, and the completion callback runs only when
 * the status is true.
 */
package app.library

import app.api.ApiClient
import api.response.GetCategoryResponse
import app.util.Checks as ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubCategoriesTask(
    private val viewModel: LibraryViewModel,
    private val categoryId: String,
    private val showLoading: Boolean,
    private val onComplete: (() -> Unit)?
) {
    suspend fun run() {
        // Only a non-null cached entry skips the request; an absent or null entry triggers a
        // reload.
        if (viewModel.audioStatusMap.value?.get(categoryId) != null) return

        withContext(Dispatchers.Main) {
            viewModel.isLoadingOverviews.value = showLoading
        }
        var result = GetCategoryResponse()

        try {
            result = ApiClient.categoryApi().getCategoryContents(categoryId).run {
                if (isSuccessful) body()!!
                else result.apply {
                    errorCode = raw().code.toString()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            // Keeps the message only when an error code is present.
            if (ApiProvider.isEmpty(result.errorCode)) {
                result.message = null
            }

            // The map must already exist, because of the !!; the write happens on the calling
            // dispatcher before the main-thread block runs.
            if (result.status == true) viewModel.audioStatusMap.value!![categoryId] = result
            withContext(Dispatchers.Main) {
                viewModel.isLoadingOverviews.value = false
                if (result.status == true) {
                    onComplete?.invoke()
                }
            }
        }
    }
}
