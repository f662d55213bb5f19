/*
 * Requests a podcast playlist license for the stream path and hands the playlist to a callback.
 * The loading flag is raised on the main thread before the call and lowered in the finally block,
 * so it is cleared whatever happens. The result model comes from the success body or the parsed
 * error body. Otherwise it stays at its default, carrying the exception message if one was thrown.
 */
package app.library.details

import app.api.ApiClient
import api.response.GetPodcastPlaylistResponse
import app.models.StatusResponse
import app.request.GetPodcastPlaylistRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamPathLoader(
    private val podcastId: String,
    private val authToken: String,
    private val streamPath: String,
    private val viewModel: PodcastDetailsViewModel,
    private val onResult: ((String) -> Unit)?,
) {

    suspend operator fun invoke() {

        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }
        // The default model is kept when the error body is null or an exception is thrown.
        var createLicense = GetPodcastPlaylistResponse()

        // start the license task
        try {

            val body = GetPodcastPlaylistRequestBody(podcastId, authToken)
            val response = ApiClient.licenseApi().createPodcastLicense(streamPath, body)

            // check response
            if (response.isSuccessful) {

                createLicense = response.body()!!

            }
            // else parse the error body
            else {

                val ll = response.errorBody()
                if (ll != null) {
                    val g = Gson()
                    createLicense = g.fromJson(ll.charStream(), GetPodcastPlaylistResponse::class.java)
                }

            }

        } catch (e: Throwable) {

            e.printStackTrace()
            createLicense.message = e.message

        } finally {
            // update ui
            withContext(Dispatchers.Main) {

                // progress
                viewModel.isLoading.value = false

                // error case
                if (createLicense.status == false) {
                    // Only an explicit false status posts the error; a null status posts nothing.
                    viewModel.details.value = StatusResponse(
                        errorCode = createLicense.errorCode,
                        message = createLicense.message,
                        status = createLicense.status
                    )
                }

                // success
                val playlist = createLicense.data?.playlist
                // This is checked apart from the error branch, so the callback runs whenever a
                // playlist is present.
                if (playlist != null) {

                    onResult?.invoke(playlist)

                }
            }
        }
    }
}
