/*
 * Requests public sponsors filtered by two values: the SponsorSummary's type and the sponsorType
 * given to the constructor. It follows the same sequence as the other loaders. The flag is set on
 * Main, then the call runs. A parsed body or error body is kept, and finally clears the flag and
 * publishes on Main.
 */
package app.sponsor

import app.api.ApiClient
import app.api.SponsorApi
import app.media.JsonParser
import app.model.SponsorListModel
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.sponsor.SponsorSummary
import app.sponsor.SponsorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the public sponsors of the given type and publishes the result to [SponsorViewModel.sponsors]. */
class ListSponsorPublicByTypeCoroutine(private val sponsorRepository: SponsorSummary, private val sponsorType: String, private val viewModel: SponsorViewModel) {

    suspend operator fun invoke() {

        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }

        var response: ResponseModel<SponsorListModel> = ResponseModel()

        try {

            val connection: SponsorApi = ApiClient.sponsorApi()
            // The order of the two arguments matters: the SponsorSummary type goes first and
            // sponsorType second.
            val res = connection.getSponsorListByType(sponsorRepository.type, sponsorType)
            if (res.isSuccessful) {
                response = res.body()!!
            } else if (res.errorBody() != null) {
                // A non-2xx reply can still carry a ResponseModel in JSON, and reading it here
                // keeps the server's message for observers.
                val parsed = JsonParser.parseResponse<SponsorListModel>(res.errorBody()!!.charStream())
                if (parsed != null) {
                    response = parsed
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            response.message = e.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoading.value = false
                // Assigned after isLoading, so an observer of sponsors already sees loading as
                // false.
                viewModel.sponsors.value = response
            }
        }
    }
}
