/*
 * Holds the settings screen's state as LiveData fields and runs the waiting-license request. The
 * constructor seeds the title, a false loading flag and empty waiting and history lists, so
 * observers start from non-null values. listWaiting fetches on the IO dispatcher inside
 * viewModelScope, which ties the request to the view model's lifetime. It then posts a result: the
 * success body, an error body parsed by JsonParser, or a default response carrying the exception
 * message. ListHistoryLoader writes historyItems directly from outside this class.
 */
package app.settings

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ActiveDevicesResponseModel
import api.response.BookingData
import api.response.GetMemberProfilesResponseModel
import api.response.NotificationMenuResponse
import api.response.OtpChangePasswordResponseModel
import api.response.SsoUrlResponse
import app.library.model.LibrarySection
import app.media.JsonParser
import app.models.ResponseModel
import app.models.StatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel(titleValue: String) : ViewModel() {

    val title = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val waitingItems = MutableLiveData<List<NotificationMenuResponse.NotificationItem?>?>()
    val waitingResult = MutableLiveData<ResponseModel<BookingData>>()
    val historyItems = MutableLiveData<List<LibrarySection.BookModel?>?>()
    val detailState = MutableLiveData<OtpChangePasswordResponseModel?>()
    val actionResult = MutableLiveData<ActiveDevicesResponseModel>()
    val messageState = MutableLiveData<StatusResponse?>()
    val messageText = MutableLiveData<String?>()
    val nextState = MutableLiveData<GetMemberProfilesResponseModel?>()
    val profileState = MutableLiveData<SsoUrlResponse>()
    internal var isBusy = false
    /** The survey link of the notification menu; null until one is loaded. */
    internal var pendingTitle: String? = null

    init {
        title.value = titleValue
        loading.value = false
        waitingItems.value = ArrayList()
        historyItems.value = ArrayList()
    }

    /**
     * Internal functions get mangled JVM names, so this keeps the plain name listWaiting for Java
     * callers.
     */
    @JvmName("listWaiting")
    internal fun listWaiting() {
        viewModelScope.launch(Dispatchers.IO) {
            var response = ResponseModel<BookingData>()
            try {
                val result = ApiClient.licenseApi().getWaitingLicenses()
                if (result.isSuccessful) {
                    response = result.body()!!
                } else {
                    // If the error body is absent or JsonParser returns null, the default empty
                    // response is kept and still posted.
                    result.errorBody()?.let { errorBody ->
                        JsonParser.parseResponse<BookingData>(errorBody.charStream())?.let { model -> response = model }
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // The message is stored on the response that the finally block then posts, so
                // observers receive the failure text.
                response.message = throwable.message
            } finally {
                // Because this sits in finally, waitingResult is written once per call whether the
                // request succeeded, failed or threw, and it switches to Main since LiveData.value
                // must be set there.
                withContext(Dispatchers.Main) {
                    waitingResult.value = response
                }
            }
        }
    }
}
