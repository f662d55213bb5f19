/*
 * Holds the state for a book list screen as LiveData. A loader toggles isLoading, appends mapped
 * books and publishes the raw response.
 */
package app.books.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content2.ContentModel
import app.models.ResponseModel
import api.response.ContentsResponse

class AllBooksViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val errorMessage = MutableLiveData<String?>()
    /**
     * Starts as an empty list so loaders can append into it without creating one first.
     */
    val books = MutableLiveData<MutableList<ContentModel?>>().apply { value = mutableListOf() }
    val firstPageResponse = MutableLiveData<ResponseModel<ContentsResponse>>()
    val booksResponse = MutableLiveData<ResponseModel<ContentsResponse>>()

}
