/*
 * Holds onboarding screen state as LiveData and fetches the QR-code token. fetchQrCodeToken sets
 * isLoading on the main thread and calls the public API on the IO dispatcher. It then clears
 * isLoading and posts to tokenData a model filled from the success body, the parsed error body or
 * the exception message.
 */
package app.onboarding2

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ClientListResponse
import api.response.ClientListResponse.Client
import api.response.GetQRCodeTokenByUidResponseModel
import api.response.TermsOfUseResponse
import app.model.MemberDataModel
import app.models.ResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val tokenResult = MutableLiveData<ResponseModel<MemberDataModel>>()
    val locationState = MutableLiveData<TermsOfUseResponse>()
    val deviceState = MutableLiveData<TermsOfUseResponse>()
    val clientListState = MutableLiveData<ClientListState>()
    val nonPublicClientsResult = MutableLiveData<ClientListResponse>()
    val publicClientsResult = MutableLiveData<ClientListResponse>()
    val clientResult = MutableLiveData<ClientListResponse>()
    val messageResult = MutableLiveData<ClientListResponse>()
    var clients: List<Client>? = null
    val tokenData = MutableLiveData<GetQRCodeTokenByUidResponseModel>()

    /**
     * status defaults to false, so a state built without it is treated as a failure by handlers
     * that test status == true.
     */
    data class ClientListState(
        val nonPublicClients: List<Client>? = null,
        val publicClients: List<Client>? = null,
        val message: String? = null,
        val status: Boolean? = false
    )

    fun fetchQrCodeToken(uid: String?, deviceId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isLoading.value = true
            }
            // Starts as an empty model, so a failure before any assignment still posts a non-null
            // object whose only filled field is the exception message.
            var response = GetQRCodeTokenByUidResponseModel()
            runCatching {
                val api = ApiClient.publicApi()
                val result = api.getQrcodeToken(deviceId = deviceId, uid = uid)
                if (result.isSuccessful) {
                    // A successful reply with an empty body throws here and falls into onFailure.
                    response = result.body()!!
                }else{
                    result.errorBody()?.run {
                        // Parses the error body as the same model so its status and message reach
                        // observers. A null error body leaves the empty model in place.
                        val  err = Gson().fromJson(charStream(), GetQRCodeTokenByUidResponseModel::class.java)
                        response = err
                    }
                }
            }.onFailure {
                it.printStackTrace()
                response.message = it.message
            }
            withContext(Dispatchers.Main) {
                isLoading.value = false
                tokenData.value = response
            }
        }
    }
}
