/*
 * Holds LiveData for a publisher books screen. The init block sets loadingState to false and runs
 * initListValue on both list holders.
 */
package app.publisher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.ContentsResponse
import api.response.GetBooksResponse
import app.content2.ContentModel
import app.model.EvaluatedKey
import app.models.ResponseModel
import app.util.initListValue

class PublisherBooksViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val freeBooks = MutableLiveData<MutableList<ContentModel>>()
    val creatorBooks = MutableLiveData<MutableList<ContentModel>>()
    val creatorName = MutableLiveData<String>()
    val errorState = MutableLiveData<EvaluatedKey>()
    val creatorResult = MutableLiveData<ResponseModel<ContentsResponse>>()
    val appInfo = MutableLiveData<GetBooksResponse>()

    /**
     * FreeBooksByCreatorLoader appends through freeBooks.value?.addAll, so its results land only
     * while a list value is present.
     */
    init {
        loadingState.value = false
        freeBooks.initListValue()
        creatorBooks.initListValue()
    }

}
