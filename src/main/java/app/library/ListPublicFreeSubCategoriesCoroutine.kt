/*
 * Fetches one category's free contents from the public API and caches a successful response in
 * ebookStatusMap by category id, skipping the request when that id is already cached.
 * isDownloading is raised before the request and cleared after it on the main dispatcher, and
 * onComplete runs only when the response's status is true.
 */
package app.library

import app.api.ApiClient
import api.response.GetCategoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listPublicFreeSubCategories(
    viewModel: LibraryViewModel,
    categoryId: String,
    clientPrefix: String,
    freeOnly: Boolean,
    onComplete: (() -> Unit)?
) {

    // Already cached for this category
    if (viewModel.ebookStatusMap.value?.get(categoryId) != null)
        return

    withContext(Dispatchers.Main) {
        // Only free-only fetches show the flag, and LiveData values are set on the main thread.
        viewModel.isDownloading.value = freeOnly
    }

    var categoryName: GetCategoryResponse = GetCategoryResponse()
    try {
        val response = ApiClient.publicApi().getFreeCategoryContentsPublic(clientPrefix, categoryId)
        if (response.isSuccessful) {
            categoryName = response.body()!!
        } else {
            categoryName.errorCode = "${response.raw().code}"
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        if (categoryName.status == true) {
            viewModel.ebookStatusMap.value!!.put(categoryId, categoryName)
        }

        // Switch to the main dispatcher to update the UI
        withContext(Dispatchers.Main) {
            viewModel.isDownloading.value = false
            if (categoryName.status == true) {
                onComplete?.invoke()
            }
        }
    }


}
