/*
 * Holds LiveData for a video details screen and fetches the details on the IO dispatcher. The
 * loading flag is raised on the main thread before the fetch. In finally, a suspending half-second
 * delay comes before loading is cleared and the response is published, so observers get a result
 * on success, server error and exception alike.
 */
package app.library.details

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.AddLicenseResponse
import api.response.ContentDetailsResponse
import app.content2.ContentModel
import app.library.model.LibrarySection
import app.models.ResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoDetailsViewModel : ViewModel() {

    val videoDetails = MutableLiveData<ContentDetailsResponse>()
    val favoriteResult = MutableLiveData<ResponseModel<ContentModel>>()
    val itemsResult = MutableLiveData<ResponseModel<LibrarySection.BookModel>>()
    val detailsState =  MutableLiveData<AddLicenseResponse>()
    /**
     * Starts false so observers see a defined value before any load begins.
     */
    val loading = MutableLiveData<Boolean>().also { it.value = false }

    fun loadVideoDetails(videoId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loading.value = true
            }
            // If the error body is absent, this empty response is what gets published; in the
            // catch block it carries the exception message.
            var response = ContentDetailsResponse()
            try {
                val result = ApiClient.storeApi().getPrivateContentDetail(videoId)
                if (result.isSuccessful) {
                    response = result.body()!!
                } else {
                    // Error bodies are parsed into the same response type
                    result.errorBody()?.let {
                        val errorBody = it.charStream()
                        response = Gson().fromJson(errorBody, ContentDetailsResponse::class.java)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                response.message = e.message
            } finally {
                withContext(Dispatchers.Main) {
                    delay(500)
                    loading.value = false
                    // Published whatever the status, so observers must check status and message
                    // themselves.
                    videoDetails.value = response
                }
            }
        }
    }

}
