/*
 * Runs the login screen's network calls from a ViewModel, each in a coroutine on the IO
 * dispatcher, and posts each outcome to a LiveData the screen observes. forgotPassword, getSsoUrl
 * and removeActiveDevice share the isLoading flag: it is raised before the call and lowered on the
 * main thread in a finally block, so it clears whether the call succeeds, returns an error body or
 * throws. A failed HTTP response is read from its error body with Gson into the same response type
 * as a success. saveUserDetails hands the credentials to loginWithSso along with this ViewModel.
 */
package app.login

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ClientListResponse
import api.response.ForgotPasswordResponse
import api.response.RemoveMemberActiveDeviceResponseModel
import api.response.SsoUrlResponse
import app.model.LoginFormModel
import app.model.MemberDataModel
import app.models.ResponseModel
import app.request.ForgotPasswordRequestBody
import app.request.RemovememberactivedeviceRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel: ViewModel() {

    val resultState = MutableLiveData<ResponseModel<MemberDataModel>>()

    /**
     * Starts as false rather than null, so the `== true` check in forgotPassword lets the first
     * request through.
     */
    val isLoading = MutableLiveData<Boolean>().apply {
        value = false
    }

    val loginRequestState = MutableLiveData<LoginFormModel>()

    val loginSuccess = MutableLiveData<Boolean>()

    val forgotPasswordResult = MutableLiveData<ForgotPasswordResponse>()
    val removeDeviceResult = MutableLiveData<RemoveMemberActiveDeviceResponseModel>()

    val userInfo = MutableLiveData<ClientListResponse>()
    val deviceName = MutableLiveData<String>()
    val ssoUrlResult = MutableLiveData<SsoUrlResponse>()
    val removeDeviceState = MutableLiveData<ResponseModel<MemberDataModel>>()
    val userSession = MutableLiveData<ClientListResponse>()

    fun saveUserDetails(
        accessToken: String? = null,
        email: String? = null,
        password: String? = null,
    ) {
        // All three credentials default to null, so callers pass only the ones their sign-in path
        // uses.
        viewModelScope.launch(Dispatchers.IO) {
            loginWithSso(
                accessToken = accessToken,
                email = email,
                password = password,
                viewModel = this@LoginViewModel,
            )
        }
    }

    fun forgotPassword(userId: String) {
        // Drops the request while any of the three calls holds isLoading, including getSsoUrl and
        // removeActiveDevice.
        if(isLoading.value == true) return
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isLoading.value = true
            }
            // If the response fails with no error body, this status-false default is what
            // observers receive.
            var output = ForgotPasswordResponse(status = false)
            try {
                val apiResult = ApiClient.signinApi()
                    .forgotPassword(ForgotPasswordRequestBody(userId))
                if(apiResult.isSuccessful) {
                    output = apiResult.body()!!
                } else {
                    if(apiResult.errorBody() != null) {
                        // charStream reads the error body as text, and Gson maps its JSON fields
                        // onto the same type a success returns.
                        val json = apiResult.errorBody()!!.charStream()
                        val gson = Gson()
                        output = gson.fromJson(
                            json,
                            ForgotPasswordResponse::class.java
                        )
                    }
                }
            }catch (e: Throwable) {
                e.printStackTrace()
                // The message goes onto whichever output exists at that point. If Gson throws
                // while parsing, that is still the status-false default.
                output.message = e.message
            } finally {
                withContext(Dispatchers.Main) {
                    forgotPasswordResult.value = output
                    isLoading.value = false
                }
            }
        }
    }

    fun getSsoUrl(ssoClient: String, clientName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isLoading.value = true
            }
            // The default is built from clientName so a result exists even when no body is parsed.
            var result = SsoUrlResponse(clientName)
            try {
                val response = ApiClient.signinApi().getSsoClient(ssoClient)
                if(response.isSuccessful) {
                    result = response.body()!!

                } else {
                    if(response.errorBody() != null) {
                        val json = response.errorBody()!!.charStream()
                        val gson = Gson()
                        result = gson.fromJson(json, SsoUrlResponse::class.java)
                    }

                }
            } catch (e: Throwable) {
                e.printStackTrace()
                result.message = e.message
            } finally {
                // Runs after every branch, so the posted result always carries the clientName
                // passed in, even when the server body or error body replaced the default.
                result.clientName = clientName
                withContext(Dispatchers.Main) {
                    // Unlike forgotPassword, getSsoUrl never checks isLoading first, so it starts
                    // even while another call is running.
                    isLoading.value = false
                    ssoUrlResult.value = result
                }
            }
        }
    }

    fun removeActiveDevice(
        deviceToken: String,
        memberUid: String,
        deviceLabel: String,
    ) {
        // These set values directly rather than through withContext, and LiveData only allows
        // setting a value on the main thread. So this method must be called from the main thread.
        isLoading.value = true
        // deviceName is set before the request, so observers can show which device is being
        // removed while it runs.
        deviceName.value = deviceLabel
        viewModelScope.launch(Dispatchers.IO) {
            var output = RemoveMemberActiveDeviceResponseModel()
            try {
                val body = RemovememberactivedeviceRequestBody(
                    deviceToken, memberUid
                )
                val apiResult = ApiClient.signinApi()
                    .deleteDevices(body)
                if (apiResult.isSuccessful) {
                    output = apiResult.body()!!
                } else {
                    if (apiResult.errorBody() != null) {
                        val json = apiResult.errorBody()!!.charStream()
                        val gson = Gson()
                        output = gson.fromJson(
                            json,
                            RemoveMemberActiveDeviceResponseModel::class.java
                        )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                output.message = e.message
            } finally {
                withContext(Dispatchers.Main) {
                    removeDeviceResult.value = output
                    isLoading.value = false
                }
            }
        }
    }
}
