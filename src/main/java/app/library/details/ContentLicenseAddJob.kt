/*
 * Requests a license for one content item and publishes the result to a ContentDetailsViewModel.
 * Loading is switched on before the call, and the finally block always switches it off and posts
 * the response, even after an exception. Only a response with status true starts the follow-up
 * work.
 */
package app.library.details

import app.api.ApiClient
import api.response.AddLicenseResponse
import app.content.LicenseType
import app.request.AddLicenseRequestBody
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun contentLicenseAddJob(
    contentId: String,
    contentType: LicenseType,
    viewModel: ContentDetailsViewModel,
    onComplete: (() -> Unit)? = null
) {
    withContext(Dispatchers.Main) {
        viewModel.isLoading.value = true
    }

    // Starts as an empty response so the finally block still has something to post when the
    // request throws.
    var response = AddLicenseResponse()

    try {
        val request = AddLicenseRequestBody(
            contentId,
            contentType.value
        )

        val apiResponse = ApiClient.licenseApi().createLicense(request)

        if (!apiResponse.isSuccessful) {
            apiResponse.errorBody()?.let {
                // An unsuccessful HTTP reply is parsed from its error body; with no error body,
                // the empty default stays.
                response = Gson().fromJson(
                    it.charStream(),
                    AddLicenseResponse::class.java
                )
            }
        } else {
            response = apiResponse.body()!!
        }

    } catch (t: Throwable) {
        t.printStackTrace()
        response.message = t.message
    } finally {
        withContext(Dispatchers.Main) {

            viewModel.isLoading.value = false

            response.data?.content?.sponsorType =
                contentType.value

            viewModel.contentState.value = response

            if (response.status == true) {

                if (contentType != LicenseType.SAMPLE) {
                    // Returning the sample and syncing licenses run in their own IO coroutines, so
                    // onComplete fires without waiting for them.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.returnSample(
                            contentId
                        )
                    }
                }

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    syncMemberLicenses(viewModel)
                }

                onComplete?.invoke()
            }
        }
    }
}
