/*
 * Loads podcast pages and adds them to one growing list. listPodcasts skips a call while a load is
 * running and fetches the page after lastKey. Then, on the main thread, it appends the results,
 * stores the next key in header and publishes the whole response.
 */
package app.podcast

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ListPodcastsResponse
import api.response.ListVideosResponse.EvaluatedKey
import app.content2.ContentModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PodcastListViewModel : ViewModel() {

    val isLoading = MutableLiveData(false)
    val isRefreshing = MutableLiveData(false)
    val podcastInfo = MutableLiveData<ListPodcastsResponse>()
    val podcasts = MutableLiveData<MutableList<ContentModel>>()
    val header = MutableLiveData<EvaluatedKey?>()

    init {
        podcasts.value = mutableListOf()
    }

    fun listPodcasts(lastKey: String?) {
        // isLoading is read and set on the calling thread before the launch, so a second call made
        // before the first one finishes returns here.
        if (isLoading.value == true) return
        isLoading.value = true

        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                isRefreshing.value = true
            }
            
            // Starts empty so that a failed call still publishes a response, which carries only
            // the exception message when one is thrown.
            var info = ListPodcastsResponse()

            try {
                val response = ApiClient.storeApi().listPrivateEbookPage("podcast", lastKey)
                
                if (response.isSuccessful) {
                    info = response.body()!!
                } else {
                    // A failed HTTP response is parsed into the same model, so its message reaches
                    // observers in the same way as a normal reply.
                    response.errorBody()?.let {
                        info = Gson()
                            .fromJson(
                                it.string(),
                                ListPodcastsResponse::class.java
                            )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                info.message = e.message
            } finally {
                withContext(Dispatchers.Main) {
                    info.data?.podcasts?.let {
                        // Grows the existing list in place. podcastInfo is set after this, so its
                        // observers find the list already extended.
                        podcasts.value?.addAll(it)
                    }
                    header.value = info.data?.lastEvaluatedKey
                    podcastInfo.value = info
                    isLoading.value = false
                    isRefreshing.value = false
                }
            }
        }
    }
}
