/*
 * Loads one client's private category info on the view model's behalf, setting its loading flag on
 * the main thread before and after the network call. The class is itself a suspend function of a
 * CoroutineScope, so it can be passed straight to a launcher. An unsuccessful HTTP reply is parsed
 * from its error body into the same response type. Loading is reset in finally, even when the call
 * throws.
 */
package app.banner2

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.ClientCategoryResponse
import app.util.Checks as ApiProvider
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Tải danh mục con của client, bật/tắt loading và trả dữ liệu qua onResult
class ClientSubCategoriesLoader(
    private val clientId: String,
    private val categoryId: String,
    private val viewModel: BannerViewModel,
    private val onResult: ((ClientCategoryResponse.ClientCategory) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; this runs the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }


    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            viewModel.loading.value = true
        }
        // An empty response exists up front, so catch and finally have an object to write to if
        // the call throws first.
        var response = ClientCategoryResponse()
        try {
            val api = ApiClient.categoryApi()

            val apiResponse = api.getPrivateCategoryInfo(clientId, categoryId)
            if (apiResponse.isSuccessful) {
                response = apiResponse.body()!!
            } else {
                // Đọc nội dung lỗi trả về thành response
                apiResponse.errorBody()?.let {
                    response = Gson().fromJson(it.charStream(), ClientCategoryResponse::class.java)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            response.message = e.message
        } finally {

            // With no errorCode, the message is cleared, including one set from a caught
            // exception.
            if (ApiProvider.isEmpty(response.errorCode)) {
                response.message = null
            }

            withContext(Dispatchers.Main) {
                viewModel.loading.value = false

                // The callback runs only when data is non-null, so failures produce no callback.
                var data = response.data
                if (data != null) {
                    onResult?.invoke(data)
                }
            }

        }
    }

}
