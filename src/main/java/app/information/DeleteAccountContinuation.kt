/*
 * Deletes an account through the API, raising the view model's loading flag first and always
 * publishing a result on the main thread afterwards. The outcome lands in pageSettings as a pair
 * whose second element is a StatusResponse, the shape DeleteAccountResultHandler reads.
 */
package app.information

import app.models.StatusResponse
import app.progress.createApi
import app.request.DeleteProfileRequestBody
import com.google.android.gms.internal.measurement.oa_2
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class DeleteAccountContinuation(
    private val accountId: String,
    private val viewModel: EpubViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            viewModel.loading.value = true
        }
        // Starts as an empty response so the finally block has something to publish, even after an
        // exception.
        var statusResponse = StatusResponse()
        try {
            val request = DeleteProfileRequestBody(accountId, null)
            val result: Response<StatusResponse> = createApi().deleteAccount(request)
            if (result.isSuccessful) {
                statusResponse = result.body()!!
            } else {
                // An error body is parsed as the same StatusResponse shape; with no error body the
                // empty default is kept.
                result.errorBody()?.let { errorBody ->
                    statusResponse = Gson().fromJson(
                        errorBody.charStream(),
                        StatusResponse::class.java
                    )
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Any failure, including a null success body, leaves the exception text as the
            // message.
            statusResponse.message = throwable.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                viewModel.pageSettings.value = Pair(oa_2.b(), statusResponse)
            }
        }
    }
}
