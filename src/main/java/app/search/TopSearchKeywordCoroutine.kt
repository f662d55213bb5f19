/*
 * Fetches the top search keywords from the statistics API and publishes the result, or the error,
 * to the view model on the main thread.
 */
package app.search

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.TopSearchKeywordResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopSearchKeywordCoroutine(private val viewModel: SearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    suspend fun invoke() {
        var model = TopSearchKeywordResponseModel()
        try {
            val response = ApiClient.statisticsApi().getStatisticsSearch()
            if (response.isSuccessful) {
                model = response.body()!!
            } else if (response.errorBody() != null) {
                // A failed response's error body is parsed into the same model, so the server's
                // message still reaches the view model.
                model = Gson().fromJson(response.errorBody()!!.string(), TopSearchKeywordResponseModel::class.java)
            }
        } catch (error: Throwable) {
            error.printStackTrace()
            model.message = error.message
        } finally {
            // Runs whether or not the call failed, so loading is cleared even after an error.
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                viewModel.statusMessage.value = model
            }
        }
    }
}
