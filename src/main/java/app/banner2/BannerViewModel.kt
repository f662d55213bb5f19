/*
 * Exposes book-detail results and a loading flag as LiveData. getClientBookDetails fetches private
 * content on the IO dispatcher for verified users. In its finally block it always posts a
 * ResponseModel and resets loading. The other two functions in this package write bookDetails and
 * clear clientBookDetails.
 */
package app.banner2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.content2.ContentModel
import app.media.JsonParser
import app.models.ResponseModel
import app.files.SessionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerViewModel : ViewModel() {
    val bookDetails = MutableLiveData<ResponseModel<ContentModel>?>()
    val clientBookDetails = MutableLiveData<ResponseModel<ContentModel>?>()
    val loading = MutableLiveData(false)

    fun getClientBookDetails(bookId: String) {
        // Unverified users return early, so no request is made and loading stays unchanged.
        if (!SessionUtils.isUserVerified()) return

        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // The empty default keeps the posted value non-null when the call throws or the error
            // body can't be parsed.
            var result: ResponseModel<ContentModel> = ResponseModel()

            try {
                val response = ApiClient.storeApi().getPrivateContent(bookId)
                if (response.isSuccessful) {
                    result = response.body()!!
                } else {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        val parsedResponse = JsonParser.parseResponse<ContentModel>(
                            errorBody.charStream()
                        )
                        parsedResponse?.let {
                            result = it
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any exception leaves the default model in place, now carrying the exception text
                // as its message.
                result.message = e.message
            } finally {
                withContext(Dispatchers.Main) {
                    clientBookDetails.postValue(result)
                    loading.postValue(false)
                }
            }
        }
    }

}
