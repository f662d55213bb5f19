/*
 * Holds the history screen's observable state, a loading flag and the latest history response,
 * both set on creation.
 */
package app.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.ListHistoryResponse

class HistoryViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val historyItems = MutableLiveData<ListHistoryResponse?>()

    init {
        isLoading.value = false
        // Null means no response has been published yet.
        historyItems.value = null
    }

}
