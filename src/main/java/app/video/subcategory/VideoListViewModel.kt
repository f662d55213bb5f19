/*
 * Loads pages of videos and exposes progress flags, the raw response, an accumulated video list
 * and the next-page key as LiveData. listVideos runs one request at a time; a caller asks for the
 * next page by passing the key last posted to category. Each page's non-null videos are appended
 * to videos, and HTTP or thrown errors still end in a response posted to results.
 */
package app.video.subcategory

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import app.content2.ContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.response.ListVideosResponse

class VideoListViewModel : ViewModel() {

    val loading = MutableLiveData(false)
    val refreshing = MutableLiveData(false)
    val results = MutableLiveData<ListVideosResponse>()
    /**
     * Grown in place with addAll; its value is never reassigned.
     */
    val videos = MutableLiveData(mutableListOf<ContentModel>())
    val category = MutableLiveData<ListVideosResponse.EvaluatedKey>()

    fun listVideos(lastEvaluatedKey: String?) {
        // A call made while a load is running is dropped.
        if (loading.value == true) return

        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                refreshing.value = true
                loading.value = true
            }

            // Default empty response, so results gets a value even when the call throws before
            // anything is parsed.
            var response = ListVideosResponse()

            try {
                val request = ApiClient.storeApi().listPrivateEbookSummary("video", lastEvaluatedKey)

                if (request.isSuccessful) response = request.body()!!
                else {
                    val errorBody = request.errorBody()

                    if (errorBody != null)
                        response = Gson().fromJson(errorBody.string(), ListVideosResponse::class.java)
                }

            } catch (t: Throwable) {
                t.printStackTrace()
                // Only the exception's message reaches observers.
                response.message = t.message
            } finally {
                // Runs after success and failure alike, so loading and refreshing are reset.
                withContext(Dispatchers.Main) {
                    response.data?.videos?.let { videos ->
                        this@VideoListViewModel.videos.value?.addAll(videos.filterNotNull())
                    }

                    // Null when the response has no data, e.g. after an error.
                    category.value = response.data?.lastEvaluatedKey
                    results.value = response
                    loading.value = false
                    refreshing.value = false
                }
            }
        }
    }
}
