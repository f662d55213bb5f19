/*
 * Loads one page of kiosk contents through the API service, using the view model's last key as a
 * paging cursor. The loading flag is raised on the main thread first. The request then runs in the
 * caller's context, and the finally block always clears the flag, stores the new key and hands the
 * response to the callback.
 */
package kiosk

import app.models.ResponseModel
import app.util.AppUtils
import app.media.JsonParser
import api.response.ContentsPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListAllContentsLambda(
    private val categoryId: Int?,
    private val keyword: String?,
    private val filterFlagOne: Boolean?,
    private val filterFlagTwo: Boolean?,
    private val viewModel: KioskViewModel,
    private val onResult: ((ResponseModel<ContentsPage>) -> Unit)?
) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.Main){
            viewModel.loading.value = true
        }

        // Starts as an empty model, so a result exists even if the call throws or the error body
        // can't be parsed.
        var response = ResponseModel<ContentsPage>()
        try {

            val apiService  = AppUtils.createApiService()
            val callResponse = apiService.getKioskContents(
                    "ebook", categoryId, keyword, filterFlagOne, filterFlagTwo,
                    48, viewModel.lastKeyComic
            )
            if (callResponse.isSuccessful)
                response = callResponse.body()!!
            else {
                callResponse.errorBody()?.charStream()?.let {
                    JsonParser.parseResponse<ContentsPage>(it)?.let { obj -> response = obj }
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            response.message = ex.message
        } finally {
            // Result is delivered on the main thread even when error handling fails
            withContext(Dispatchers.Main){
                // Becomes null whenever the response has no data, for example after an exception.
                viewModel.lastKeyComic = response.data?.lastEvaluatedKey
                viewModel.loading.value = false
                onResult?.invoke(response)
            }
        }
    }
}
