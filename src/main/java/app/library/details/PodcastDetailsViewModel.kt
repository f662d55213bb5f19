/*
 * Holds the LiveData state for a podcast details screen and loads its content detail from the
 * store API. getPodcastDetails runs the request on an IO coroutine in viewModelScope and toggles
 * isLoading around it on the main thread. It posts the result to podcastResponse even when the
 * call fails. getContentStreamPath hands its arguments, this view model and the callback to
 * StreamPathLoader.
 */
package app.library.details

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.AddLicenseResponse
import api.response.ContentDetailsResponse
import app.content2.ContentModel
import app.library.model.LibrarySection.BookModel
import app.models.ResponseModel
import app.models.StatusResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PodcastDetailsViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val details: MutableLiveData<StatusResponse> = MutableLiveData()
    val podcastResponse = MutableLiveData<ContentDetailsResponse>()
    val mediaResult = MutableLiveData<AddLicenseResponse>()
    val isFavorite = MutableLiveData(false)
    val message = MutableLiveData<String>()
    val bookList = MutableLiveData<ResponseModel<ContentModel>>()

    init {
        isLoading.value = false
        message.value = null
    }

    val historyList: MutableLiveData<ResponseModel<BookModel>> = MutableLiveData()
    val isSubscribed = MutableLiveData<Boolean>(false)

    val isDownloaded = MutableLiveData(false)

    /** Asks for the episode's stream link (a podcast licence); onResult receives the playlist url. */
    suspend fun getContentStreamPath(episodeId: String, authToken: String, podcastId: String, onResult: ((String) -> Unit)?) {
        // The trailing parentheses invoke the newly built loader straight away.
        StreamPathLoader(episodeId, authToken, podcastId, this, onResult)()
    }

    fun getPodcastDetails(contentID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // isLoading is set on the main thread because LiveData value cannot be assigned from
            // the IO dispatcher.
            withContext(Dispatchers.Main) { isLoading.value = true }

            // Starts as an empty response, so a thrown exception still leaves an object to post,
            // carrying the exception message.
            var result = ContentDetailsResponse()
            try {
                val client = ApiClient
                    .storeApi()
                    .getPrivateContentDetail(contentID)

                if (client.isSuccessful) {
                    result = client.body()!!
                } else {
                    // A non-success reply is parsed from the error body into the same type, so
                    // observers still see the server's status and message.
                    client.errorBody()?.let {
                        result = Gson().fromJson(
                            it.charStream(),
                            ContentDetailsResponse::class.java
                        )
                    }
                }

            } catch (e: Throwable) {
                e.printStackTrace()
                result.message = e.message

            } finally {
                // every episode takes over the podcast's rental status, channel, license type and content id
                result.data?.let { data ->
                    data.episodes?.forEach { td ->
                        if (td != null) {
                            td.rentalStatus = data.rentalStatus
                            td.channelName = data.channelName
                            td.licenseType = data.licenseType
                            td.contentId = data.contentId
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    isLoading.value = false
                    // This is posted from finally, so observers receive a response after success,
                    // server error and exception alike.
                    podcastResponse.value = result
                }
            }
        }
    }

}
