/*
 * Fetches one category's ebook contents and caches a successful response in the view model's
 * status map, with a downloading flag set around the request. The request runs on the caller's
 * dispatcher, while the flag and the callback run on Main. The result holder starts as an empty
 * response and is replaced by the body or a parsed error body. It is examined in finally, so once
 * the request starts the flag is cleared and the callback runs.
 */
package app.library

import app.api.ApiClient
import api.response.GetCategoryResponse
import app.util.Checks as ApiProvider
import com.google.gson.Gson
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListFreeSubcategoriesCoroutine(
    val viewModel: LibraryViewModel,
    val categoryId: String,
    val enabled: Boolean,
    val onComplete: (() -> Unit)?
) {
    suspend operator fun invoke() {
        // An existing map entry means the category was already fetched, so neither the request nor
        // the callback happens.
        if (viewModel.ebookStatusMap.value?.get(categoryId) != null) return

        withContext(Dispatchers.Main) {
            viewModel.isDownloading.value = enabled
        }
        val statusResponseModel = ObjectRef<GetCategoryResponse>().apply {
            element = GetCategoryResponse()
        }

        try {
            val response = ApiClient.categoryApi().getEbookContents(categoryId)
            if (response.isSuccessful()) {
                statusResponseModel.element = response.body()!!
            } else {
                response.errorBody()?.charStream()?.let {
                    val apiResponse = Gson().fromJson(it, GetCategoryResponse::class.java)
                    // A null parse result keeps the empty default response.
                    statusResponseModel.element = apiResponse ?: statusResponseModel.element
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            statusResponseModel.element.message = e.message
        } finally {
            // A message is kept only alongside an error code; when isEmpty reports the code as
            // empty, the message is dropped.
            if (ApiProvider.isEmpty(statusResponseModel.element.errorCode)) {
                statusResponseModel.element.message = null
            }

            // Only a status of true is cached, so a null or false status leaves the map unchanged
            // and a later call requests again.
            statusResponseModel.element.status?.let {
                if (it == true) {
                    viewModel.ebookStatusMap.value!![categoryId] = statusResponseModel.element
                }
            }

            withContext(Dispatchers.Main) {
                viewModel.isDownloading.value = false
                onComplete?.invoke()
            }
        }
    }
}
