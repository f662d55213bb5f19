/*
 * Loads podcasts for a category and publishes the result and a loading flag as LiveData for the
 * screen to observe. getPodcastsBySubcategoryId runs the request on the IO dispatcher and switches
 * to Main to set isLoading before and after. It posts the body on success, the parsed error body
 * on an error response, or a model that carries the exception's message when the request throws.
 * fetchPodcasts hands the work to ListPodcastSubcategoriesCoroutine in the same scope instead.
 * Both do nothing unless the user is verified.
 */
package app.podcast

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.GetPodcastSubcategoryResponseModel
import api.response.GetPodcastsBySubcategoryIdResponseModel
import app.files.SessionUtils
import app.session.SessionPrefs
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PodcastSubcategoryViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val podcastResult = MutableLiveData<GetPodcastsBySubcategoryIdResponseModel>()

    val podcastPage = MutableLiveData<GetPodcastSubcategoryResponseModel>()

    init {
        // Starts at false, so observers see a not-loading state before any request runs.
        isLoading.value = false
    }
    fun getPodcastsBySubcategoryId(categoryId: String, languageCode: String?) {
       // An unverified user gets no request and no LiveData update.
       if(!SessionUtils.isUserVerified()) return
        viewModelScope.launch(Dispatchers.IO) {
            // LiveData.value may only be set on the main thread, hence the switch from IO.
            withContext(Dispatchers.Main) {
                isLoading.value = true
            }

            // This default is the model posted when nothing replaces it, such as an error response
            // with no error body.
            var podcastData = GetPodcastsBySubcategoryIdResponseModel()

            try {
                val response = ApiClient.storeApi().getPrivateCategoryPodcasts(categoryId,languageCode,"podcast")
                if (response.isSuccessful) {
                    // A successful response with a null body throws here, and the catch below
                    // handles it.
                    podcastData = response.body()!!
                } else {
                    // The error body is parsed into the same model type, so observers read
                    // failures and successes the same way.
                    response.errorBody()?.let { errorBody ->
                        podcastData = Gson().fromJson(
                            errorBody.string(),
                            GetPodcastsBySubcategoryIdResponseModel::class.java
                        )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Posting this model lets observers show the exception text without a separate
                // error channel.
                podcastData.message = e.message
            } finally {

                // Runs after success and after caught failures, so the flag is reset and a result
                // is posted either way.
                withContext(Dispatchers.Main) {
                    podcastResult.value = podcastData
                    isLoading.value = false
                }
            }
        }
    }


    companion object {
        fun fetchPodcasts(viewmodel: PodcastSubcategoryViewModel,categoryId: String){
            // Needs a non-empty bearer token, a verified user and a non-empty category id, or
            // nothing is launched.
            if (SessionPrefs.getBearerToken().isNotEmpty() && SessionUtils.isUserVerified() && categoryId.isNotEmpty()) {
                // The coroutine object is passed as the launch block itself, and the content type
                // is fixed to podcast.
                viewmodel.viewModelScope.launch(Dispatchers.IO, block = ListPodcastSubcategoriesCoroutine(categoryId, "podcast", viewmodel))
            }
        }
    }
}
