/*
 * Fetches the full sponsor list with no filter and publishes it to the same SponsorViewModel
 * fields as the typed loaders. It raises the loading flag on the main thread first, then calls the
 * API. Last, in finally, it clears the flag and sets sponsors.
 */
package app.sponsor

import app.api.ApiClient
import app.api.SponsorApi
import app.media.JsonParser
import app.model.SponsorListModel
import app.models.ResponseModel
import app.sponsor.SponsorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads all sponsors and publishes the result to [SponsorViewModel.sponsors]. */
class ListSponsorCoroutine(private val viewModel: SponsorViewModel) {

    suspend operator fun invoke() {

        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }

        // The fallback when the error body parses to null, so sponsors never receives null from
        // this loader.
        var response: ResponseModel<SponsorListModel> = ResponseModel()

        try {

            val connection: SponsorApi = ApiClient.sponsorApi()
            val res = connection.getSponsorList()
            if (res.isSuccessful) {
                response = res.body()!!
            } else if (res.errorBody() != null) {
                val parsed = JsonParser.parseResponse<SponsorListModel>(res.errorBody()!!.charStream())
                if (parsed != null) {
                    response = parsed
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // The message goes onto whichever model was assigned before the throw, usually the
            // empty default.
            response.message = e.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoading.value = false
                viewModel.sponsors.value = response
            }
        }
    }
}
