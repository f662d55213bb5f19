/*
 * Loads one page of a kiosk category's contents and passes it to onResult. execute raises the view
 * model's loading flag on the main thread, then sends the request with the key that the previous
 * call stored in lastKeyAudio. In every outcome it lowers the flag, saves the new key and calls
 * back on the main thread.
 */
package kiosk

import api.response.ContentsPage
import app.media.JsonParser
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListCategoryContentsLoader (
    private val categoryId: Int,
    private val keyword: String?,
    private val featured: Boolean?,
    private val newRelease: Boolean?,
    private val viewModel: KioskViewModel,
    private val onResult: ((ResponseModel<ContentsPage>) -> Unit)?
) {
    suspend fun load() = withContext(Dispatchers.Main) { viewModel.loading.value = true }

    suspend fun execute() {
        load()
        var result = ResponseModel<ContentsPage>()
        try {
            val apiService = AppUtils.createApiService()
            val response = apiService.getKioskCategoryContents(
                categoryId,
                "ebook",
                keyword,
                featured,
                newRelease,
                48,
                viewModel.lastKeyAudio)
            if (response.isSuccessful) {
                // A successful response with a null body throws here, and the catch returns the
                // default model carrying the exception message.
                result = response.body()!!
            } else {
                response.errorBody()?.let { body ->
                    JsonParser.parseResponse<ContentsPage>(body.charStream())?.let { result = it }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            result.message = t.message
        } finally {
            withContext(Dispatchers.Main) {
                val page = result.data
                // With no page data the key becomes null, so the next call is sent without a key.
                viewModel.lastKeyAudio = page?.lastEvaluatedKey
                viewModel.loading.value = false
                onResult?.invoke(result)
            }
        }
    }
}
