/*
 * Holds the loading flag and set results as LiveData and starts fetches in the view model's scope.
 * Each fetch sets loading on the calling thread and does its network work on the IO dispatcher. It
 * then posts its result back on the main thread, so observers see loading go false together with
 * the new value.
 */
package app.setcontents

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ListAllSetsResponseModel
import api.response.ListSetContentsResponse
import app.setcontents.listSetContents as fetchSetContents
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetContentsViewModel: ViewModel() {

    val loading = MutableLiveData<Boolean>().apply { value = false }
    val allSets = MutableLiveData<ListAllSetsResponseModel>()
    val publicSetContents = MutableLiveData<ListSetContentsResponse>()

    /**
     * pending is the lastEvaluatedKey kept from the previous page; null loads the first page.
     */
    fun listPublicSetContents(clientPrefix: String?,setId: String?, pending: Any? = null) {
        // This is set before launching, so the method must be called from the main thread;
        // MutableLiveData.setValue throws on a background thread.
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            var apiResponse = ListSetContentsResponse()
            try {
                val response = ApiClient.publicApi().getSetContents(
                    clientPrefix,
                    setId,
                    pending?.toString()
                )
                if (response.isSuccessful){
                    apiResponse = response.body()!!
                } else {
                    // Error bodies parse into the same response type; a thrown failure keeps the
                    // empty default and carries the exception message.
                    response.errorBody()?.let {
                        apiResponse = Gson().fromJson(
                            it.string(),
                            ListSetContentsResponse::class.java
                        )
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                with(apiResponse){
                    message = throwable.message
                }
            } finally {
                withContext(Dispatchers.Main){
                    loading.value = false
                    publicSetContents.value = apiResponse
                }
            }
        }
    }

    fun listSetContents(pending: Any?, setId: String?){
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // A null setId is sent as an empty string.
            fetchSetContents(setId ?: "", pending)
        }
    }
}
