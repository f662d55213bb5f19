/*
 * Loads the sponsor list for a country code from the sponsor API and publishes it to the view
 * model's sponsors value. It follows the same order as the details fetcher: loading flag on, then
 * the request, then a finally block that clears the flag and publishes on the main thread, with no
 * callback.
 */
package app.sponsor

import app.api.ApiClient
import app.media.JsonParser.parseResponse
import app.model.SponsorListModel
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SponsorListFetcher.kt
 * Fetches sponsor list from API.
 *
 * Package: app.sponsor
 */

class SponsorListFetcher(
    private val countryCode: String,
    private val viewModel: SponsorViewModel
) {
    suspend fun fetch() {
        withContext(Dispatchers.Main) { viewModel.isLoading.value = true }
        var response = ResponseModel<SponsorListModel>()
        try {
            val apiResponse = ApiClient.sponsorApi().getSponsorListByPrefix(countryCode)
            if (apiResponse.isSuccessful) {
                response = apiResponse.body()!!
            } else {
                val errorBody = apiResponse.errorBody()
                if (errorBody != null) {
                    val parsed = parseResponse<SponsorListModel>(errorBody.charStream())
                    if (parsed != null) response = parsed
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            // A thrown error leaves only its message on the empty default response, so observers
            // still receive that message.
            response.message = ex.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoading.value = false
                viewModel.sponsors.value = response
            }
        }
    }
}
