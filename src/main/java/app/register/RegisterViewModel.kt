/*
 * Drives a public registration screen by holding form fields and UI state in LiveData and running
 * network work in viewModelScope on the IO dispatcher. addProfile sends the register request,
 * saves the session on success and reports the outcome through clientResult, while profileAdded
 * marks the call as running. The set* methods fill profileDraft piecewise, creating it on first
 * use. Coroutine code switches to the main dispatcher before calling setValue.
 */
package app.register

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.CustomHomeResponse
import api.response.OtpChangePasswordResponseModel
import api.response.OtpRegisterResponseModel
import app.belnotra.cacheEbookReaderBanner
import app.media.JsonParser
import app.model.AccountType
import app.model.LoginFormModel
import app.model.MemberDataModel
import app.model.SessionPrefsWriter
import app.models.ResponseModel
import app.request.OtpRegisterRequestBody
import app.request.RegisterPublicRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

public class RegisterViewModel : ViewModel() {

    public val resultEvent: MutableLiveData<ResponseModel<MemberDataModel>> = MutableLiveData()

    public val profileAdded: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { setValue(false) }

    /**
     * Read by addProfile: when false, the staffId argument is dropped and null is sent instead.
     */
    public var staffIdEnabled: Boolean = false

    // Holds the in-progress registration form, updated piecewise by
    // setName/setSurname/setPassword/setStaffId/setUsername.
    public val profileDraft: MutableLiveData<LoginFormModel> = MutableLiveData()

    public val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    public val uiState: MutableLiveData<OtpRegisterResponseModel> = MutableLiveData()

    public val clientResult: MutableLiveData<ResponseModel<MemberDataModel>> = MutableLiveData()

    public val navigation: MutableLiveData<OtpChangePasswordResponseModel> = MutableLiveData()

    public val resetEvent: MutableLiveData<MemberDataModel> = MutableLiveData()

    public val textFilter: MutableLiveData<String> = MutableLiveData()

    public val clientList: MutableLiveData<List<CustomHomeResponse.Banner2>> =
        MutableLiveData<List<CustomHomeResponse.Banner2>>().also { it.value = emptyList() }

    public val staffList: MutableLiveData<List<CustomHomeResponse.HomeSegment>> =
        MutableLiveData<List<CustomHomeResponse.HomeSegment>>().also { it.value = emptyList() }

    public val isEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    public val errorText: MutableLiveData<String?> = MutableLiveData<String?>().apply { setValue(null) }

    public val contactType: MutableLiveData<AccountType> = MutableLiveData<AccountType>().apply { setValue(AccountType.EMAIL) }

    /**
     * Registers the user with the token and OTP off the main thread, and always ends by posting a
     * model to clientResult, including after an exception.
     */
    public fun addProfile(
        qrcodeToken: String,
        otp: String,
        surname: String,
        userId: String,
        name: String,
        staffId: String?,
        location: OtpRegisterRequestBody.Location2?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Raised on Main before any network work so the UI sees the request as running; the
            // finally block lowers it again.
            withContext(Dispatchers.Main) { profileAdded.setValue(true) }

            // This empty default is what gets posted when the call fails without a parseable error
            // body, so clientResult still receives a value.
            var ret: ResponseModel<MemberDataModel> = ResponseModel<MemberDataModel>()
            try {
                var sId: String? = null
                if (this@RegisterViewModel.staffIdEnabled) sId = staffId
                val req: RegisterPublicRequestBody =
                    RegisterPublicRequestBody(
                        surname,
                        userId,
                        name,
                        otp,
                        null,
                        sId,
                        location?.latitude,
                        location?.longitude,
                    )
                val response: Response<ResponseModel<MemberDataModel>> =
                    ApiClient.publicApi().register(qrcodeToken, req)


                if (response.isSuccessful) {
                    val body = response.body()!!
                    // The session is saved only when the body carries member data, but the body is
                    // returned either way.
                    if (body.data != null) {
                        val model = body.data!!
                        SessionPrefsWriter.saveSession(model)
                    }
                    this@RegisterViewModel.cacheEbookReaderBanner()
                    ret = body
                } else if (response.errorBody() != null) {
                    // Non-2xx responses are decoded from the error body so the server's message
                    // reaches clientResult; a null parse keeps the default model.
                    val resp = JsonParser.parseResponse<MemberDataModel>(response.errorBody()!!.charStream())
                    if (resp != null) ret = resp
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // The exception text is copied into ret's message so the UI has something to show.
                ret.message = e.message
            } finally {
                // Both updates run on Main in this order, so observers see the flag cleared before
                // the result arrives.
                withContext(Dispatchers.Main) {
                    profileAdded.setValue(false)
                    clientResult.setValue(ret)
                }
            }
        }
    }

    /**
     * The coordinates and the other values are passed unchanged to sendOTPRequestToAPI on the IO
     * dispatcher.
     */
    public fun updateLocation(
        lat: Double,
        lng: Double,
        prefix: String,
        userId: String,
        source: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendOTPRequestToAPI(this@RegisterViewModel, lat, lng, prefix, userId, source)
        }
    }

    /**
     * With no draft yet, a new LoginFormModel holding only this field is set, which notifies
     * observers. Otherwise the existing model is changed in place, which does not trigger LiveData
     * observers. The other setters follow the same pattern.
     */
    public fun setName(name: String) {
        if (profileDraft.getValue() == null) profileDraft.setValue(LoginFormModel(name = name))
        else profileDraft.getValue()!!.name = name
    }

    public fun setPassword(password: String) {
        if (profileDraft.getValue() == null) profileDraft.setValue(LoginFormModel(password = password))
        else profileDraft.getValue()!!.password = password
    }

    public fun setStaffId(staffId: String) {
        if (profileDraft.getValue() == null) profileDraft.setValue(LoginFormModel(staffId = staffId))
        else profileDraft.getValue()!!.staffId = staffId
    }

    public fun setSurname(surname: String) {
        if (profileDraft.getValue() == null) profileDraft.setValue(LoginFormModel(surname = surname))
        else profileDraft.getValue()!!.surname = surname
    }

    public fun setTextFilter(txtFilter: String) {
        // Launching on Main lets callers on any thread set the filter, since setValue must run on
        // the main thread. The value is applied asynchronously.
        viewModelScope.launch(Dispatchers.Main) {
            textFilter.setValue(txtFilter)
        }
    }

    public fun setUsername(username: String) {
        if (profileDraft.getValue() == null)
            profileDraft.setValue(LoginFormModel(username = username))
        else
            profileDraft.getValue()!!.username = username
    }

    public companion object {
        /**
         * Static entry point that runs PublicHomeLoader in the receiver's viewModelScope, tying
         * the work to that ViewModel's lifetime.
         */
        @JvmStatic
        public fun loadClients(
            receiver: RegisterViewModel,
            token: String,
            callback: () -> Unit,
        ) {
            receiver.viewModelScope.launch(Dispatchers.IO) {
                PublicHomeLoader(token, callback, receiver).load()
            }
        }
    }

}
