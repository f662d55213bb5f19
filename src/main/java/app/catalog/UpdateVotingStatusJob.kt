/*
 * Sends the user's votes for a poll to the catalog API and reports the outcome through the view
 * model. isLoading is raised on the main thread before the request. The finally block then lowers
 * it and posts the result to messages, so each call ends with exactly one message.
 */
package app.catalog

import app.api.ApiClient
import app.models.StatusResponse
import app.model.VotingStatusModel
import app.request.CatalogVotingStatusRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateVotingStatusJob(pollId: String,
                                  votes: MutableList<VotingStatusModel>,
                                  viewModel: CatalogViewModel) {

    withContext(Dispatchers.Main) {
        viewModel.isLoading.value = true
    }
    var result = StatusResponse()

    try {

        val requestBody = CatalogVotingStatusRequestBody(pollId, votes)
        val response = ApiClient.catalogApi().voteCatalog(requestBody)

        if (response.isSuccessful) {
            // A successful response with no body throws here and lands in the catch. The catch
            // keeps the default StatusResponse and sets its message.
            result = response.body()!!
        } else {
            response.errorBody()?.let {
                // Error responses are parsed as StatusResponse so that the server's message still
                // reaches messages.
                result = Gson().fromJson(it.charStream(), StatusResponse::class.java)
            }
        }

    } catch (ex: Throwable) {
        ex.printStackTrace()
        result.message = ex.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = false
            viewModel.messages.value = result
        }
    }
}
