/*
 * Runs a kiosk search and passes the SearchModel to onResult, setting viewModel.loading on the
 * main thread while the request runs.
 */
package kiosk

import app.library.model.SearchModel
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchContentTask(
    private val query: String,
    private val viewModel: KioskViewModel,
    private val onResult: (SearchModel) -> Unit,
) {
    suspend fun run() {
        withContext(Dispatchers.Main) { viewModel.loading.value = true }
        var result: ResponseModel<SearchModel> = ResponseModel()
        try {
            val response = AppUtils.createApiService().searchKiosk(query)
            // An unsuccessful HTTP response keeps the default result instead of the body.
            if (response.isSuccessful) {
                result = response.body()!!
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            // Loading state and the callback are touched only on the main dispatcher, even after
            // an exception.
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                if (result.status == true) {
                    result.data?.let(onResult)
                }
            }
        }
    }
}
