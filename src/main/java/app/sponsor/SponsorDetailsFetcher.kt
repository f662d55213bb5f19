/*
 * Loads one sponsor's details from the sponsor API and hands the result to the view model and an
 * optional callback. The loading flag is set on the main thread, then the request runs. The
 * finally block clears the flag and publishes the response on the main thread, whether the call
 * succeeded, failed or threw.
 */
package app.sponsor

import app.api.ApiClient
import app.media.JsonParser.parseResponse
import app.model.SponsorDetailsModel
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SponsorDetailsFetcher.kt
 * Fetches sponsor detail information from API.
 *
 * Package: app.sponsor
 */

class SponsorDetailsFetcher(
    private val sponsorId: String,
    private val viewModel: SponsorViewModel,
    private val callback: ((ResponseModel<SponsorDetailsModel>) -> Unit)?
) {
    suspend fun fetch() {
        withContext(Dispatchers.Main) { viewModel.isLoading.value = true }
        var response = ResponseModel<SponsorDetailsModel>()
        try {
            val apiResponse = ApiClient.sponsorApi().getSponsorDetail(sponsorId)
            if (apiResponse.isSuccessful) {
                response = apiResponse.body()!!
            } else {
                val errorBody = apiResponse.errorBody()
                if (errorBody != null) {
                    // A failed status may still carry a response body; if it parses, it replaces
                    // the empty default.
                    val parsed = parseResponse<SponsorDetailsModel>(errorBody.charStream())
                    if (parsed != null) response = parsed
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            response.message = ex.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoading.value = false
                viewModel.sponsorTypes.value = response
                callback?.invoke(response)
            }
        }
    }
}
