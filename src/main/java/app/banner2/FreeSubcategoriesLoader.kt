package app.banner2

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.GetCategoryResponse
import app.util.Checks as ApiProvider
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Gọi API lấy danh mục con miễn phí và cập nhật UI
class FreeSubcategoriesLoader(
    private val clientId: String,
    private val viewModel: BannerViewModel,
    private val onResult: ((GetCategoryResponse.CategoryData) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }


    suspend operator fun invoke() {
        // Bật loading
        withContext(Dispatchers.Main) {
            viewModel.loading.value = true
        }

        // The empty default keeps the finally block working when the request throws before a
        // response is assigned.
        var response = GetCategoryResponse()

        try {
            // Gọi API lấy nội dung danh mục con miễn phí
            val api = ApiClient.categoryApi()

            val apiResponse = api.getEbookContents(clientId)
            if (apiResponse.isSuccessful) {
                response = apiResponse.body()!!
            } else {
                apiResponse.errorBody()?.let {
                    response = Gson().fromJson(it.charStream(), GetCategoryResponse::class.java)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Unlike the client loader, the exception text goes into errorCode, so it survives the
            // normalization below unless it is null or empty.
            response.errorCode = e.message
        } finally {
            // Chuẩn hoá lỗi nếu rỗng
            if (ApiProvider.isEmpty(response.errorCode)) {
                response.errorCode = null
            }

            // Tắt loading và trả kết quả về UI
            withContext(Dispatchers.Main) {
                // Reached on every path, so loading is always turned off; with no data, onResult
                // is not called.
                viewModel.loading.value = false

                response.data?.let { data ->
                    onResult?.invoke(data)
                }
            }
        }
    }
}
