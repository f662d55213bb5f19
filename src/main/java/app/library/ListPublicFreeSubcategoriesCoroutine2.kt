/*
 * Does the same fetch as listPublicFreeSubCategories but caches into videoStatusMap, and
 * onComplete runs after every attempt that gets past the cache check, whether the request
 * succeeded, failed or threw.
 */
package app.library

import app.api.ApiClient
import api.response.GetCategoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listPublicFreeSubcategories(
    viewModel: LibraryViewModel,
    categoryId: String,
    clientPrefix: String,
    freeOnly: Boolean,
    onComplete: (() -> Unit)?
) {

    // Already cached for this category
    if (viewModel.videoStatusMap.value?.get(categoryId) != null)
        return

    withContext(Dispatchers.Main) {
        viewModel.isDownloading.value = freeOnly
    }

    var categoryName: GetCategoryResponse = GetCategoryResponse()
    try {
        val response = ApiClient.publicApi().getFreeCategoryContentsPublic(clientPrefix, categoryId)
        if (response.isSuccessful) {
            categoryName = response.body()!!
        } else {
            // On an HTTP error only errorCode is set, for example "404", so status stays as the
            // new object left it and nothing is cached.
            categoryName.errorCode = "${response.raw().code}"
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        if (categoryName.status == true)
            viewModel.videoStatusMap.value!!.put(categoryId, categoryName)

        // Switch to the main dispatcher to update the UI
        withContext(Dispatchers.Main) {
            viewModel.isDownloading.value = false
            onComplete?.invoke()
        }
    }


}
