/*
 * Loads the signed-in user's category list and the subcategory data of one category from the
 * category API, and publishes each result through LiveData. Each loader checks for a session token
 * and a busy flag on the calling thread, then launches an IO coroutine. That coroutine sets the
 * flag on Main, runs the request, turns an error body or a thrown exception into a response object
 * carrying a message, and posts the result and the cleared flag back on Main. listCategories has
 * its own flag, while the three subcategory loaders share isLoading, so a subcategory call made
 * while any of them has the flag set is dropped, not queued.
 */
package app.library.category

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.DisplayStyle
import app.content.MediaType
import app.files.SessionUtils
import app.library.model.ListClientCategoriesResponse
import app.model.NetworkState
import app.session.SessionPrefs
import app.util.Checks as ApiProvider
import api.response.ClientCategoryResponse
import api.response.GetPodcastSubcategoryResponseModel
import api.response.GetVideoSubcategoryResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryViewModel : ViewModel() {

    /**
     * Starts as false so the first `== true` guard lets a request through.
     */
    val isLoading = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Separate busy flag for the top-level list, built with an initial false, so that list can
     * load while a subcategory request is running.
     */
    val isCategoriesLoading = DisplayStyle.liveDataOf(false)

    val videoSubcategories = MutableLiveData<GetVideoSubcategoryResponseModel>()

    val podcastSubcategories = MutableLiveData<GetPodcastSubcategoryResponseModel>()

    val bookSubcategories = MutableLiveData<ClientCategoryResponse>()

    val categories = MutableLiveData<ListClientCategoriesResponse>()

    val networkState = MutableLiveData<NetworkState>()

    /**
     * The MediaType's value is the only thing sent to the API; it selects which kind of categories
     * to list.
     */
    fun listCategories(context: MediaType) {
        // With no token the call returns without touching any LiveData, so observers get nothing,
        // not an error.
        if (SessionPrefs.userToken().isEmpty()) return
        if (isCategoriesLoading.value == true) return
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isCategoriesLoading.value = true
            }
            // Created up front so the catch block has an object to put the exception message on
            // when no response exists.
            var result = ListClientCategoriesResponse()
            try {
                val response = ApiClient
                    .categoryApi()
                    .getPrivateCategories(context.value)
                if (response.isSuccessful) {
                    // A successful response with a null body throws here, and the catch below
                    // turns that into a message.
                    result = response.body()!!
                } else response.errorBody()?.let {
                    // The error body is parsed into the same response type, so the server's
                    // errorCode and message reach observers. With no error body the default result
                    // is posted.
                    result = Gson().fromJson(it.charStream(), ListClientCategoriesResponse::class.java)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                result.message = e.message
            } finally {
                // Runs after success, error body and exception alike. When
                // ApiProvider.shouldClearMessage returns true for the errorCode, the message is
                // removed before posting.
                if (ApiProvider.shouldClearMessage(result.errorCode))
                    result.message = null
                withContext(Dispatchers.Main) {
                    // The flag is cleared in the same Main block that posts the result, so the
                    // next call can start.
                    isCategoriesLoading.value = false
                    categories.value = result
                }
            }
        }
    }

    /**
     * Same flow as listCategories, but it fetches category contents with the type "podcast" and
     * guards with the shared isLoading.
     */
    fun listPodcastSubcategories(categoryId: String) {
        if (SessionPrefs.userToken().isEmpty()) return
        if (isLoading.value == true) return
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isLoading.value = true
            }
            var result = GetPodcastSubcategoryResponseModel()
            try {
                val response = ApiClient
                    .categoryApi()
                    .getPrivateCategoryContents(categoryId, "podcast")
                if (response.isSuccessful) {
                    result = response.body()!!
                } else response.errorBody()?.let {
                    result = Gson().fromJson(it.charStream(), GetPodcastSubcategoryResponseModel::class.java)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                result.message = e.message
            } finally {
                if (ApiProvider.shouldClearMessage(result.errorCode))
                    result.message = null
                withContext(Dispatchers.Main) {
                    isLoading.value = false
                    podcastSubcategories.value = result
                }
            }
        }
    }

    /**
     * Also requires a verified user and a non-empty id; every failed guard returns silently.
     */
    fun listVideoSubcategories(categoryId: String) {
        if (SessionPrefs.userToken().isEmpty()) return
        if (!SessionUtils.isUserVerified()) return
        if (isLoading.value == true) return
        if (categoryId.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isLoading.value = true
            }
            var result = GetVideoSubcategoryResponseModel()
            try {
                val response = ApiClient
                    .categoryApi()
                    .getPrivateCategory(categoryId, "video")
                if (response.isSuccessful) {
                    result = response.body()!!
                } else response.errorBody()?.let {
                    result = Gson().fromJson(it.charStream(), GetVideoSubcategoryResponseModel::class.java)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                result.message = e.message
            } finally {
                if (ApiProvider.shouldClearMessage(result.errorCode))
                    result.message = null
                withContext(Dispatchers.Main) {
                    // The result is posted before the flag clears, so observers of
                    // videoSubcategories still read isLoading as true.
                    videoSubcategories.value = result
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Requests category info with the type "ebook", using the same error and message handling as
     * the other loaders.
     */
    fun listBookSubcategories(categoryId: String) {
        if (SessionPrefs.userToken().isEmpty()) return
        if (isLoading.value == true) return
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isLoading.value = true
            }
            var result = ClientCategoryResponse()
            try {
                val response = ApiClient
                    .categoryApi()
                    .getPrivateCategoryInfo(categoryId, "ebook")
                if (response.isSuccessful) {
                    result = response.body()!!
                } else response.errorBody()?.let {
                    result = Gson().fromJson(it.charStream(), ClientCategoryResponse::class.java)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                result.message = e.message
            } finally {
                if (ApiProvider.shouldClearMessage(result.errorCode))
                    result.message = null
                withContext(Dispatchers.Main) {
                    // Only when status is true is the requested id written onto the data, so the
                    // posted data carries the id it was asked for.
                    if (result.status == true) {
                        result.data?.categoryId = categoryId
                    }
                    bookSubcategories.value = result
                    isLoading.value = false
                }
            }
        }
    }
    /**
     * The value is set later on Main, not before this returns, so callers on any thread can use
     * it.
     */
    fun updateNetworkState(state: NetworkState) {
        viewModelScope.launch(Dispatchers.Main) {
            networkState.value = state
        }
    }

}
