/*
 * Loads a category's contents for the banner view model, raising the loading flag on the main
 * thread around the call, and passes any returned data to the callback.
 */
package app.banner2

import app.api.ApiClient
import api.response.GetCategoryResponse
import app.util.Checks as StringChecks
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BannerViewModel.listSubCategories(
    categoryId: String,
    callback: ((GetCategoryResponse.CategoryData) -> Unit)?
) {
    withContext(Dispatchers.Main) { loading.value = true }
    var response = GetCategoryResponse()
    try {
        val response0 = ApiClient.categoryApi().getCategoryContents(categoryId)
        // An unsuccessful response is read from its error body as the same response type.
        if (response0.isSuccessful) response = response0.body()!!
        else response0.errorBody()?.let {
            response = Gson().fromJson(it.charStream(), GetCategoryResponse::class.java)
        }
    } catch (error: Throwable) {
        error.printStackTrace()
        response.message = error.message
    } finally {
        // A message is kept only when an error code is present, so an exception message without a
        // code is dropped.
        if (StringChecks.isEmpty(response.errorCode)) response.message = null
        withContext(Dispatchers.Main) {
            loading.value = false
            // A response with null data, such as the default one left after an exception, never
            // reaches the callback.
            response.data?.let { callback?.invoke(it) }
        }
    }
}
