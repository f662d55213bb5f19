/*
 * Loads a page of private ebooks from the store API on the IO dispatcher, then merges it into
 * books on the main thread. loading blocks overlapping requests, nextPage holds the key for the
 * following page, and result publishes each outcome.
 */
package norrovan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ClientContentsResponseModel
import api.response.ListVideosResponse
import app.api.ApiClient
import app.content2.ContentModel
import app.media.JsonParser
import app.models.ResponseModel
import app.util.initEmptyList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NorroVanViewModel(): ViewModel() {
    val loading = MutableLiveData<Boolean>().apply { value = false }
    val nextPage = MutableLiveData<ListVideosResponse.EvaluatedKey>()
    val books = MutableLiveData<MutableList<ContentModel>>()
    val result = MutableLiveData<ResponseModel<ClientContentsResponseModel>>()
    fun listNorroVan(exclusiveStartKey: String?) {
        // Reads and writes loading synchronously, so callers must be on the main thread; a call
        // made while a request is running is dropped.
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // Stays an empty model when the error body cannot be parsed, so observers still
            // receive a result.
            var result = ResponseModel<ClientContentsResponseModel>()

            try {
                val response = ApiClient.storeApi()
                    .listPrivateEbooks("ebook", exclusiveStartKey)
                if (response.isSuccessful) {
                    result = response.body()!!
                } else response.errorBody()?.let {
                    JsonParser.parseResponse<ClientContentsResponseModel>(it.charStream())?.let {
                        result = it
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                result.message = e.message
            } finally {
                // Runs after success, error and exception alike, and switches to Main because the
                // LiveData values are set there.
                withContext(Dispatchers.Main) {
                    result.data?.apply {
                        ebooks?.let { list ->
                            books.value?.let { collection ->
                                list.filterNotNull().apply {
                                    // A request without a start key loads the first page again
                                    if (exclusiveStartKey == null) collection.clear()
                                    // Appends to the existing list in place without reassigning
                                    // books, so observers learn of new items only through result
                                    // below.
                                    collection.addAll(this)
                                }
                            }
                        }
                        // A null key leaves the previous nextPage value unchanged.
                        lastEvaluatedKey?.let { nextPage.value = it }
                    }
                    this@NorroVanViewModel.result.value = result
                    loading.value = false
                }
            }
        }
    }
    init {
        books.initEmptyList()
    }
}
