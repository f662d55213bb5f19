package app.banner2

import api.response.GetCategoryResponse
import app.api.CategoryApiDefaults
import app.network.ApiClient
import app.util.ApiProvider
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Gọi API lấy danh mục con miễn phí và cập nhật UI
class FreeSubcategoriesLoader(
    private val clientId: String,
    private val viewModel: BannerViewModel,
    private val onResult: ((GetCategoryResponse.CategoryData) -> Unit)?
) {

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
            val api = ApiClient.getCategoryApi()

            val apiResponse = CategoryApiDefaults.getEbookContents(
                api = api,
                clientId = clientId
            )
            if (apiResponse.a()) {
                response = apiResponse.b
            } else {
                apiResponse.c?.let {
                    response = Gson().fromJson(it.a(), GetCategoryResponse::class.java)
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
