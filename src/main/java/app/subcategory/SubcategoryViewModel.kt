/*
 * Loads a subcategory's ebooks page by page in the background and accumulates them in books, while
 * booksResult receives each raw page response. pageToken carries the server's continuation key
 * between calls: each request sends the current token and stores the new one. After a 700 ms pause
 * the method calls itself again, until the token comes back null.
 */
package app.subcategory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ContentsResponse
import api.response.GetCategoryResponse
import app.api.ApiClient
import app.content2.ContentModel
import app.media.JsonParser
import app.models.ResponseModel
import app.util.initEmptyList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubcategoryViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>().apply { value = false }
    val subCategories = MutableLiveData<GetCategoryResponse>()
    val books = MutableLiveData<MutableList<ContentModel>>().apply { initEmptyList() }
    val booksResult = MutableLiveData<ResponseModel<ContentsResponse>>()
    val pendingBooksResult = MutableLiveData<ResponseModel<ContentsResponse>>()
    val pendingResult = MutableLiveData<ResponseModel<ContentsResponse>>()
    val pageToken = MutableLiveData<String?>()

    fun getSubcategoryBooks(categoryId: String, subcategoryId: String, scroll: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first, user-triggered call can show the spinner, because the chained
            // follow-up calls pass false.
            withContext(Dispatchers.Main) { loading.value = scroll }
            val key = pageToken.value
            var data = ResponseModel<ContentsResponse>()
            try {
                try {
                    val resp = ApiClient.storeApi().getCategoryContents(categoryId, subcategoryId, key)
                    if (resp.isSuccessful) data = resp.body()!!
                    else resp.errorBody()?.let {
                        // If the error body cannot be parsed, data stays an empty model.
                        JsonParser.parseResponse<ContentsResponse>(it.charStream())?.let { v -> data = v }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    data.message = t.message
                }
            } finally {
                withContext(Dispatchers.Main) {
                    // Appends rather than replaces, so earlier pages stay in the list; null
                    // entries and items that convert to null are dropped.
                    data.data?.ebooks?.let { list -> books.value?.addAll(list.mapNotNull { it?.toContentInfo() }) }
                    pageToken.value = data.data?.lastEvaluatedKey
                    loading.value = false
                    booksResult.value = data
                }
                // Keep loading the following page while the server returns a page token
                delay(700)
                // For example, tokens A, then B, then null give three requests. A failed request
                // leaves no token in data, so it stores null and ends the chain.
                if (pageToken.value != null) {
                    getSubcategoryBooks(categoryId, subcategoryId, false)
                }
            }
        }
    }

}
