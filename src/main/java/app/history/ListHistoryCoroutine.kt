/*
 * Fetches the license history and publishes it to HistoryViewModel. The loading flag is raised
 * first on the main thread. The result is then posted back on the main thread: the body on
 * success, the parsed error body otherwise, or an empty response carrying the exception message.
 */
package app.history

import app.api.ApiClient
import api.response.ListHistoryResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListHistoryCoroutine(private val viewModel: HistoryViewModel) {
    suspend fun run() {
        withContext(Dispatchers.Main) { ListHistoryLoadingLambda(viewModel).run() }

        var resultModel = ListHistoryResponse()
        try {
            val response = ApiClient.licenseApi().getLicenseHistories()
            if (response.isSuccessful) {
                resultModel = response.body()!!
            } else {
                response.errorBody()?.let {
                    resultModel = Gson().fromJson(it.charStream(), ListHistoryResponse::class.java)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            resultModel.message = t.message
        } finally {
            withContext(Dispatchers.Main) {
                ListHistoryResultLambda(viewModel, resultModel).run()
            }
        }
    }
}
