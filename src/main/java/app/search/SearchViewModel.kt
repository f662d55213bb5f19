/*
 * Runs keyword searches against the store API and publishes each answer as LiveData. search sets
 * loading and then runs loadContent on the IO dispatcher. loadContent builds a result from the
 * success body, a parsed error body or the exception message. Then, on the main thread, it clears
 * loading and stores the result in the field that licenseType selects. Callers must set
 * lastKeyword before results arrive, because answers for any other keyword are dropped.
 */
package app.search

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.request.SearchContentBody
import api.response.SearchContentsResponseModel
import api.response.TopSearchKeywordResponseModel

class SearchViewModel : ViewModel() {
    /**
     * Compared with each finished search's keyword; this class never assigns it.
     */
    var lastKeyword: String = ""
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val keywords: MutableLiveData<List<String>> = MutableLiveData(emptyList())
    val allResults: MutableLiveData<SearchContentsResponseModel> = MutableLiveData()
    val freeResults: MutableLiveData<SearchContentsResponseModel> = MutableLiveData()
    val privateResults: MutableLiveData<SearchContentsResponseModel> = MutableLiveData()
    val statusMessage: MutableLiveData<TopSearchKeywordResponseModel> = MutableLiveData()

    /**
     * Must be called on the main thread, since loading.value is set directly.
     */
    fun search(keyword: String, licenseType: String?) {
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            loadContent(keyword, licenseType)
        }
    }

    private suspend fun loadContent(keyword: String, licenseType: String?) {
        // Stays an empty model when a failed response has no error body.
        var result = SearchContentsResponseModel()
        try {
            val response = ApiClient.storeApi().postContentsSearch(
                SearchContentBody(keyword, licenseType)
            )

            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                response.errorBody()?.let {
                    result = Gson().fromJson(it.string(), SearchContentsResponseModel::class.java)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            result.message = t.message
        } finally {
            withContext(Dispatchers.Main) {
                // Cleared even when the answer below is then dropped.
                loading.value = false
                // An answer to an earlier keyword (a tab's search still on its way) is dropped, so it
                // is never shown as the results of the keyword the user searched last.
                if (keyword != lastKeyword) return@withContext
                // For example, "Free" fills freeResults, "Private" fills privateResults, and null
                // or any other text fills allResults.
                if (licenseType == "Free") {
                    freeResults.value = result
                } else if (licenseType == "Private") {
                    privateResults.value = result
                } else {
                    allResults.value = result
                }
            }
        }
    }
}
