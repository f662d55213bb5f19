/*
 * Asks the license API for a private license on one content id and hands the result to the view
 * model. run sets isLoading on the main dispatcher and makes the call in the caller's context.
 * Back on main, it clears isLoading, posts the response to mediaResult and sets the rental-changed
 * flag.
 */
package app.library.details

import app.api.ApiClient
import api.response.AddLicenseResponse
import app.files.SessionUtils
import app.request.AddLicenseRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddPodcastLicenseJob(
    private val viewModel: PodcastDetailsViewModel,
    private val licenseKey: String
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }

        // A success body, a parsed error body, an empty response or the exception's message each
        // yield a response, so loading is always cleared afterwards.
        val response = try {
            val myLicense = AddLicenseRequestBody(
                contentUid = licenseKey,
                licenseType = "Private"
            )
            val result = ApiClient.licenseApi().createLicense(myLicense)
            if (result.isSuccessful) {
                result.body()!!
            } else {
                val errBody = result.errorBody()
                if (errBody != null) {
                    val parsed: AddLicenseResponse =
                        Gson().fromJson(errBody.charStream(), AddLicenseResponse::class.java)
                    parsed
                } else {
                    AddLicenseResponse()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            AddLicenseResponse().apply {
                message = e.message
            }
        }

        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = false
            viewModel.mediaResult.value = response
            // Only a status of true counts; a null or false status stores false.
            SessionUtils.setRentalStateChanged(response.status == true)
        }
    }
}
