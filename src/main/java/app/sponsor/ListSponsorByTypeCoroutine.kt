/*
 * Runs one request for the sponsor list of the type held by the SponsorSummary, setting
 * SponsorViewModel.isLoading around it. The request and parsing run on the caller's dispatcher.
 * Every LiveData write moves to Dispatchers.Main, so a background coroutine can call it.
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

/** Loads the sponsors of the given type and publishes the result to [SponsorViewModel.sponsors]. */
class ListSponsorByTypeCoroutine(private val sponsorRepository: SponsorSummary, private val viewModel: SponsorViewModel) {

    suspend operator fun invoke() {

        // MutableLiveData.value may only be assigned on the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }

        // Starts as an empty model, so something is published even when the call throws or the
        // error body cannot be parsed.
        var response: ResponseModel<SponsorListModel> = ResponseModel()

        try {

            val connection: SponsorApi = ApiClient.sponsorApi()
            val res = connection.getSponsorListOfType(sponsorRepository.type)
            if (res.isSuccessful) {
                // A successful response with a null body makes !! throw, and the catch below turns
                // that into this default model carrying the exception message.
                response = res.body()!!
            } else if (res.errorBody() != null) {
                val parsed = JsonParser.parseResponse<SponsorListModel>(res.errorBody()!!.charStream())
                if (parsed != null) {
                    response = parsed
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            response.message = e.message
        } finally {
            // Runs after success and failure alike, so observers always see loading end and get a
            // result.
            withContext(Dispatchers.Main) {
                viewModel.isLoading.value = false
                viewModel.sponsors.value = response
            }
        }
    }
}
