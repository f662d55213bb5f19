/*
 * Loads pages of rentable contents on a background coroutine and publishes each outcome through
 * LiveData for the UI to observe. Both loaders share one isLoading flag, so while either request
 * is running, a call to either loader returns at once without fetching. Each loader builds a
 * ResponseModel from the success body, a parsed error body, or the caught exception's message. It
 * then switches to the main thread to set the title, clear the flag, mark whether the page
 * continues an earlier one, and post the result.
 */
package app.contents

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ContentsPage
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class ContentListViewModel : ViewModel() {

    /**
     * Starts false so that the first load passes the guard. It is set true before each launch and
     * back to false only inside the main-thread block.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val contentTitle: MutableLiveData<String> = MutableLiveData<String>()
    val contentsResult: MutableLiveData<ResponseModel<ContentsPage>> = MutableLiveData<ResponseModel<ContentsPage>>()
    /** Public rentable contents result */
    val publicRentableContentsResult: MutableLiveData<ResponseModel<ContentsPage>> = MutableLiveData<ResponseModel<ContentsPage>>()

    public fun listContents(lastEvaluatedKey: String?) {
        // The check and set happen before the coroutine starts, so a second call made while a page
        // is still loading is dropped rather than queued.
        if (isLoading.value == true) return
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {

            // Starts as an empty model so the finally block always has something to publish, even
            // when the request throws before any response arrives.
            var responseParser: ResponseModel<api.response.ContentsPage> = ResponseModel()
            try {
                val apiResponse = ApiClient.storeApi().getRentAbleContents(
                    48, lastEvaluatedKey
                )
                if (apiResponse.isSuccessful()) {
                    responseParser = apiResponse.body()!!
                } else {
                    val errorBody = apiResponse.errorBody()
                    if (errorBody != null) {
                        val parsed: ResponseModel<api.response.ContentsPage>? =
                            app.media.JsonParser.parseResponse(errorBody.charStream())
                        // If the error body cannot be parsed, the empty model created above is
                        // published instead.
                        if (parsed != null) responseParser = parsed
                    }
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                // Only the message is recorded here, so status keeps whatever value the empty
                // model has.
                responseParser.message = ex.message
            } finally {
                // LiveData values are set with the value setter, which must run on the main
                // thread, so the code switches back before publishing.
                withContext(Dispatchers.Main) {
                    if (responseParser.status == true) {
                        contentTitle.value = responseParser.data?.lastEvaluatedKey
                    }
                    isLoading.value = false
                    // A null key gives isLoadMore false, and any non-null key gives true, so
                    // observers can tell a first page from a page to append.
                    responseParser.data?.isLoadMore = lastEvaluatedKey != null
                    contentsResult.value = responseParser
                }
            }
        }
    }

    /** List public rentable ebook contents */
    public fun listPublicRentableContents(lastEvaluatedKey: String?, categoryId: String) {
        if (isLoading.value == true) return
        isLoading.value = true
        // Follows the same flow as listContents, but calls the public endpoint filtered by
        // categoryId and type "ebook".
        viewModelScope.launch(Dispatchers.IO) {
            var responseModel: ResponseModel<ContentsPage> = ResponseModel()
            try {
                val apiResponse = ApiClient.publicApi().getRentableContentsPublic(
                    categoryId, "ebook", lastEvaluatedKey)
                if (apiResponse.isSuccessful()) {
                    responseModel = apiResponse.body()!!
                } else {
                    val errorBody = apiResponse.errorBody()
                    if (errorBody != null) {
                        val parsed: ResponseModel<ContentsPage>? =
                            app.media.JsonParser.parseResponse(errorBody.charStream())
                        if (parsed != null) responseModel = parsed
                    }
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                responseModel.message = ex.message
            } finally {
                withContext(Dispatchers.Main) {
                    if (responseModel.status == true) {
                        contentTitle.value = responseModel.data?.lastEvaluatedKey
                    }
                    // Clears the shared flag, which also allows listContents to run again.
                    isLoading.value = false
                    responseModel.data?.isLoadMore = lastEvaluatedKey != null
                    publicRentableContentsResult.value = responseModel
                }
            }
        }
    }

}
