/*
 * Fetches keyword search data, raising and clearing the loading flag on the main thread around the
 * call. A failed call falls back to the parsed error body. A thrown exception leaves an empty
 * model that holds only the exception's message. The finally block sends the result to the
 * callback when one is given, and otherwise posts the whole model to the view model's comicList.
 */
package kiosk

import app.media.JsonParser
import app.library.model.SearchKeywordModel
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchKeywordLambda (
    private val viewModel: KioskViewModel,
    private val onResult: ((SearchKeywordModel?) -> Unit)?
) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.Main){
            viewModel.loading.value = true
        }

        var response = ResponseModel<SearchKeywordModel>()
        try {
            val apiService  = AppUtils.createApiService()
            val callResponse = apiService.keywordSearch()
            if (callResponse.isSuccessful)
                response = callResponse.body()!!
            else {
                callResponse.errorBody()?.charStream()?.let {
                    JsonParser.parseResponse<SearchKeywordModel>(it)?.let { obj -> response = obj }
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            response.message = ex.message
        } finally {
            // Result is delivered on the main thread even when error handling fails
            withContext(Dispatchers.Main){
                viewModel.loading.value = false
                // Only the data part reaches the callback, so the message is lost on that path.
                if (onResult != null) onResult.invoke(response.data)
                else viewModel.comicList.value = response
            }
        }
    }
}
