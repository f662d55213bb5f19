package app.clientlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.AddMemberClientStoreResponse
import api.response.ClientListResponse
import api.response.OtpRegisterResponseModel

class ClientListViewModel2 : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val otpResponse = MutableLiveData<OtpRegisterResponseModel>()
    /**
     * Starts as an explicit null meaning nothing selected; isLoading and otpResponse emit nothing
     * until first set.
     */
    val selectedClient = MutableLiveData<ClientListResponse.Client?>().apply { value = null }
    val addStoreResult = MutableLiveData<AddMemberClientStoreResponse?>().apply { value = null }

    /** Joins the member to the library [prefix] (POST public/{prefix}/stores); the answer lands in addStoreResult. */
    fun selectClient(prefix: String, staffId: String?, memberUID: String, longitude: Double, latitude: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            ClientListAddStoreCoroutine(prefix, staffId, memberUID, latitude, longitude, this@ClientListViewModel2).run()
        }
    }

    /** Asks the library [clientId] for an OTP to [userId] (adding a library); the answer lands in otpResponse. */
    fun obtainClientLists(userId: String, latitude: Double, longitude: Double, clientId: String, enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            ClientListRequestOtpCoroutine(latitude, longitude, clientId, userId, this@ClientListViewModel2, enabled).run()
        }
    }
}
