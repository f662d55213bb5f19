package app.clientlist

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
}
