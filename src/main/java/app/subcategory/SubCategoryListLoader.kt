/*
 * Fetches a category's contents for one license type and publishes the response to a
 * SubcategoryViewModel, toggling its loading flag around the request. Both LiveData writes run on
 * the main dispatcher, so load can be called from any coroutine context.
 */
package app.subcategory

import app.api.ApiClient
import api.response.GetCategoryResponse
import app.content.LicenseType
import app.util.Checks as ErrorUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class SubCategoryListLoader(
    private val type: LicenseType,
    private val categoryId: String,
    private val viewModel: SubcategoryViewModel,
) {
    suspend fun load() {
        withContext(Dispatchers.Main) { viewModel.loading.value = true }
        // Starts empty so that a failure or an unhandled license type still posts a response
        // object, never null.
        var result = GetCategoryResponse()
        try {
            val response: Response<GetCategoryResponse>? = when (type) {
                LicenseType.RENT -> ApiClient.categoryApi().getCategoryContents(category = categoryId)
                LicenseType.FREE -> ApiClient.categoryApi().getEbookContents(categoryId)
                else -> null
            }
            response?.let {
                // A successful response with no body throws here and is handled by the catch
                // below.
                if (it.isSuccessful) result = it.body()!!
                else it.errorBody()?.let { b ->
                    result = Gson().fromJson(b.charStream(), GetCategoryResponse::class.java)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            result.message = t.message
        } finally {
            // Clears the message when the check reports true, so observers get no error text in
            // that case.
            if (ErrorUtil.isTokenExpired(result.message)) result.message = null
            withContext(Dispatchers.Main) {
                viewModel.subCategories.value = result
                viewModel.loading.value = false
            }
        }
    }
}
