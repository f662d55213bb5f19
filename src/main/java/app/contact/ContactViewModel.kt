/*
 * Runs a logout request on the view model's coroutine scope and reports the outcome through
 * LiveData. logout raises loading, then takes the reply body on success or parses the error body
 * with Gson into a StatusResponse; a thrown error keeps only its message.
 */
package app.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ContactResponseModel
import app.models.StatusResponse
import app.progress.createApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactViewModel : ViewModel() {
    val logoutResult = MutableLiveData<ContactResponseModel>()

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<StatusResponse>()

    init {
        loading.value = false
    }

    fun logout() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) { loading.value = true }

            // Starts as an empty StatusResponse so that an exception raised before any reply still
            // has an object to carry its message.
            var status: StatusResponse = StatusResponse()
            try {
                val response = createApi().logout()
                if (response.isSuccessful) {
                    status = response.body()!!
                } else {
                    response.errorBody()?.let {
                        status = Gson().fromJson(
                            it.string(),
                            StatusResponse::class.java
                        )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                status.message = e.message
            } finally {
                // Runs for a success, an error reply and an exception alike, so the status is
                // always published and loading is reset.
                withContext(Dispatchers.Main) {
                    error.value = status
                    loading.value = false
                }
            }
        }
    }
}
