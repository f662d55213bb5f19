/*
 * Holds the loading flag and the latest subcategory and book responses as LiveData, which the
 * loaders set on the main thread; isLoading starts false.
 */
package app.library.subcategory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.ClientCategoryResponse
import api.response.GetBooksResponse

class ClientSubcategoryViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val subcategories = MutableLiveData<ClientCategoryResponse>()
    val books = MutableLiveData<GetBooksResponse>()

    init {
        isLoading.value = false
    }
}
