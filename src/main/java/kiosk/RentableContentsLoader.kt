/*
 * Fetches one page of rentable ebooks for a kiosk view model and hands the outcome to an optional
 * callback. load marks the model as loading on the main thread. It then requests up to 48 items,
 * passing viewModel.lastKeyMagazine as the continuation key. The result comes from the success
 * body, a parsed error body or the exception message. Afterwards, on the main thread, it stores
 * the new last key, clears loading and invokes the callback.
 */
package kiosk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.JsonParser
import app.models.ResponseModel
import api.response.ContentsPage
import app.util.AppUtils

class RentableContentsLoader(
    private val pageNumber: Int?,
    private val filter: String?,
    private val rentableOnly: Boolean?,
    private val viewModel: KioskViewModel,
    private val callback: ((ResponseModel<ContentsPage>) -> Unit)?
) {

    private var result: ResponseModel<ContentsPage> = ResponseModel()

    suspend fun load() {
        withContext(Dispatchers.Main) { viewModel.loading.value = true }
        try {
            val response = AppUtils.createApiService().getRentableContents(
                /*contentType =*/ "ebook",
                /*page =*/ pageNumber,
                /*filter =*/ filter,
                /*rentableOnly =*/ rentableOnly,
                /*limit =*/ 48,
                /*lastKeyContents =*/ viewModel.lastKeyMagazine
            )
            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                response.errorBody()?.let {
                    val errBody = JsonParser.parseResponse<ContentsPage>(it.charStream())
                    // If the error body can't be parsed, the result stays empty.
                    errBody?.let { result = it }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            result.message = t.message
        } finally {
            // The last evaluated key is kept for requesting the next page
            withContext(Dispatchers.Main) {
                // A missing key stores null, so the next load passes no key.
                viewModel.lastKeyMagazine = result.data?.lastEvaluatedKey
                viewModel.loading.value = false
                callback?.invoke(result)
            }
        }
    }
}
