/*
 * Loads video subcategories, and the videos of one subcategory, and publishes them through
 * LiveData. Each load runs on the IO dispatcher. It first sets loading to true on the main thread.
 * It then fills a response model from the success body, the parsed error body or the exception
 * message. Finally, on the main thread, it posts that model and clears loading. Once a load has
 * started, observers get a response object even when the request fails.
 */
package app.video.subcategory

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.GetVideoSubcategoryResponseModel
import api.response.GetVideosBySubcategoryIdResponseModel
import app.files.SessionUtils
import app.session.SessionPrefs
import app.util.Checks as ApiProvider
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoSubcategoryViewModel: ViewModel() {

    /**
     * Set to false in init, so observers see no spinner before the first load.
     */
    val loading = MutableLiveData<Boolean>()
    val subcategories = MutableLiveData<GetVideoSubcategoryResponseModel>()
    val videos = MutableLiveData<GetVideosBySubcategoryIdResponseModel>()

    init {
        loading.value = false
    }

    fun listVideoSubcategories(categoryId: String) {
        SessionPrefs.apply {

            // Returns without a request when there is no bearer token or the user is not verified;
            // neither loading nor subcategories changes.
            if (getBearerToken().isEmpty() || !SessionUtils.isUserVerified()) return
            if (categoryId.isEmpty()) return

            viewModelScope.launch(Dispatchers.IO) {

                // LiveData.value may only be set on the main thread, so the coroutine switches
                // there before and after the IO work.
                withContext(Dispatchers.Main) {
                    loading.value = true
                }

                // This empty model is what gets posted if the call fails without an error body.
                var response = GetVideoSubcategoryResponseModel()

                try {

                    val res = ApiClient.categoryApi().getPrivateCategory(categoryId, "video")
                    if (res.isSuccessful) {
                        response = res.body()!!
                    } else {
                        val errorBody = res.errorBody()
                        if (errorBody != null) {
                            // The error body is parsed into the same model, so the server's status
                            // and message reach observers.
                            response = Gson().fromJson(errorBody.charStream(), GetVideoSubcategoryResponseModel::class.java)
                        }
                    }


                } catch (err: Throwable) {
                    err.printStackTrace()
                    // Network and parse failures post the current model with the exception's
                    // message.
                    response.message = err.message
                } finally {
                    // The message is cleared when there is no error code.
                    if (ApiProvider.isEmpty(response.errorCode)) response.message = null

                    withContext(Dispatchers.Main) {
                        subcategories.value = response
                        loading.value = false
                    }
                }
            }
        }
    }


    /**
     * Unlike listVideoSubcategories, this has no session or empty-id checks and does not clear the
     * message when there is no error code.
     */
    fun getVideosBySubcategoryId(categoryId: String, subcategoryId: String) {

        viewModelScope.launch(Dispatchers.IO) {

            withContext(Dispatchers.Main) {
                loading.value = true
            }

            var response = GetVideosBySubcategoryIdResponseModel()

            try {

                val res = ApiClient.storeApi().getPrivateCategoryVideos(categoryId, subcategoryId, "video")
                if (res.isSuccessful) {
                    response = res.body()!!
                } else {
                    val errorBody = res.errorBody()
                    if (errorBody != null) {
                        response = Gson().fromJson(errorBody.charStream(), GetVideosBySubcategoryIdResponseModel::class.java)
                    }
                }
            } catch (err: Throwable) {
                err.printStackTrace()
                response.message = err.message
            } finally {
                withContext(Dispatchers.Main) {
                    videos.value = response
                    loading.value = false
                }
            }
        }
    }
}
