/*
 * Holds the main screen's observable state as LiveData fields and runs the network and database
 * work behind it in viewModelScope. Requests do their calls on Dispatchers.IO and switch to
 * Dispatchers.Main before writing LiveData. The loading flag is set to true before a request and
 * set back to false in a finally block, so it clears on failure too. QR login takes two steps:
 * getQRCodeToken fetches a token, and only a response with status true starts
 * LoginQrCodeCoroutine. The database, the license repository and the reading-position list are set
 * up once, at construction.
 */
package app.main

import app.api.ApiClient
import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.catalog.DisplayStyle
import app.files.SessionUtils
import app.model.MemberDataModel
import app.model.NetworkState
import app.models.ResponseModel
import app.models.StatusResponse
import api.response.ClientListResponse
import api.response.GetNewContentResponseModel
import api.response.GetQRCodeTokenByUidResponseModel
import api.response.ReadingSession
import app.reading2.Reading
import app.progress.createApi
import app.reading3.BookReadingOption
import app.reading3.Location2
import com.google.gson.Gson
import com.telvatix.elibrary.android.room.AppDatabase
import com.melnetec.ebookreader.database.ReadingPositionDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LicenseRepository

class MainViewModel(application: Application) : AndroidViewModel(application) {

    val toastMessage: MutableLiveData<StatusResponse> =
        MutableLiveData()

    val dialogMessage: MutableLiveData<StatusResponse> =
        MutableLiveData()

    val loading: MutableLiveData<Boolean> =
        MutableLiveData()

    val navigationEvent: MutableLiveData<ResponseModel<MemberDataModel>> =
        MutableLiveData()

    val isRefreshing: MutableLiveData<Boolean> =
        MutableLiveData()

    val isSyncing: MutableLiveData<Boolean> =
        MutableLiveData()

    val refreshEvent: MutableLiveData<ResponseModel<MemberDataModel>> =
        MutableLiveData()

    val permissionEvent: MutableLiveData<ResponseModel<MemberDataModel>> =
        MutableLiveData()

    /**
     * Starts at false, while most fields here stay null until something first sets them.
     */
    val isInitializing = MutableLiveData<Boolean>(false)

    val isPremium: MutableLiveData<Boolean> =
        DisplayStyle.liveDataOf(false)

    val purchaseState: MutableLiveData<ReadingSession> =
        MutableLiveData()

    val licenseState: MutableLiveData<GetNewContentResponseModel> =
        MutableLiveData()

    val clientList: MutableLiveData<ClientListResponse> =
        MutableLiveData()

    /**
     * Read from lifetime prefs once, at construction, under key pref_tutorial2; a missing key
     * gives false.
     */
    val tutorialShown: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply {
            value = SessionUtils.lifeTimePrefs
                .getBoolean("pref_tutorial2", false)
        }

    val isBlocked: MutableLiveData<Boolean> =
        MutableLiveData()

    val networkState: MutableLiveData<NetworkState> =
        MutableLiveData()

    val logoutResult: MutableLiveData<StatusResponse> =
        MutableLiveData()

    // ------------------------------------
    // Database + Repository
    // ------------------------------------
    val database =
        AppDatabase.instanceProvider.getInstance(application, viewModelScope)

    val repository: LicenseRepository

    val readingPositions: LiveData<List<Reading>>

    /**
     * The repository's DAO comes from AppDatabase.getInstance, while the database field above uses
     * instanceProvider.getInstance.
     */
    init {
        val licenseDao = AppDatabase
            .getInstance(application, viewModelScope)
            .licenseDao()

        repository = LicenseRepository(licenseDao)

        val readingPositionDao = ReadingPositionDatabase
            .getInstance(application)
            .readingPositionDao()

        readingPositions = readingPositionDao.observeAllReadings()
        // Uses value rather than postValue, so the view model must be constructed on the main
        // thread.
        loading.value = false
    }

    // ------------------------------------
    // Licenses
    // ------------------------------------
    fun refreshLicenses() {
        // A missing user id is passed on as an empty string rather than skipping the refresh.
        viewModelScope.launch(Dispatchers.IO) {
            getMemberBooks(SessionUtils.getUserId() ?: "")
        }
    }

    // ------------------------------------
    // Token
    // ------------------------------------
    fun refreshToken(
        clientId: String? = null,
        resetClientId: Boolean = false
    ) {
        // Runs on viewModelScope's default Main dispatcher; a null clientId becomes "" and the
        // second argument is always "".
        viewModelScope.launch {
            refreshTokenCoroutine(clientId ?: "", "", this@MainViewModel, resetClientId)
        }
    }

    // ------------------------------------
    // Client List
    // ------------------------------------
    /** Drops a deleted library from the registered client list. */
    fun deleteClientId(clientId: String) {
        // Read and write both happen on Main. A null list does nothing, and null entries pass the
        // filter: deleting "A" from [A, B, null] leaves [B, null].
        viewModelScope.launch(Dispatchers.Main) {
            clientList.value?.let { list ->
                clientList.value = list.copy(data = list.data?.copy(clients = list.data.clients?.filter { it?.clientId != clientId }))
            }
        }
    }

    fun clearClientList() {
        // After this, deleteClientId does nothing until a new list is set.
        viewModelScope.launch(Dispatchers.Main) {
            clientList.value = null
        }
    }

    // ------------------------------------
    // QR Code Login
    // ------------------------------------
    fun getQRCodeToken(
        password: String?,
        qrcode: String?,
        currentLocation: Location
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            withContext(Dispatchers.Main) {
                loading.value = true
            }

            // Starts with an empty model so the finally block always has one to check, even after
            // an exception.
            var responseModel =
                GetQRCodeTokenByUidResponseModel()

            try {
                val response =
                    ApiClient.publicApi()
                        .getQrcodeToken(qrcode, password)

                if (response.isSuccessful) {

                    responseModel = response.body()!!

                } else if (response.errorBody() != null) {

                    // A non-success response is parsed from its error body into the same model
                    // type, so its status and message are kept; with no error body the empty model
                    // remains.
                    val reader = response.errorBody()!!.charStream()

                    responseModel =
                        Gson().fromJson(
                            reader,
                            GetQRCodeTokenByUidResponseModel::class.java
                        )
                }

            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                responseModel.message = throwable.message
            } finally {

                // Runs on both success and failure, so loading is always reset on Main.
                withContext(Dispatchers.Main) {

                    loading.value = false

                    // Only status exactly true continues; false or null ends the flow here.
                    if (responseModel.status == true) {

                        val qrToken =
                            responseModel.data?.qrcodeToken.toString()

                        // Starts a new IO coroutine because this block runs on Main; the login
                        // step receives this view model.
                        viewModelScope.launch(Dispatchers.IO) {
                            LoginQrCodeCoroutine(
                                qrToken,
                                currentLocation,
                                this@MainViewModel
                            )
                        }
                    }
                }
            }
        }
    }

    // ------------------------------------
    // Logout
    // ------------------------------------
    suspend fun logout() {
        // This is a suspend function, so the caller supplies the scope; only the LiveData writes
        // switch to Main.
        withContext(Dispatchers.Main) { loading.value = true }
        var status = StatusResponse()
        try {
            val response = createApi().logout()
            // If parsing the error body yields null, the empty StatusResponse is kept.
            status = if (response.isSuccessful) response.body()!!
            else Gson().fromJson(response.errorBody()?.charStream(), StatusResponse::class.java) ?: status
        } catch (e: Throwable) {
            e.printStackTrace()
            status.message = e.message
        } finally {
            // logoutResult is set on both success and failure, together with clearing loading.
            withContext(Dispatchers.Main) {
                loading.value = false
                logoutResult.value = status
            }
        }
    }

    /**
     * A null licenseId is sent as "", and this returns whatever saveReadingOptionCoroutine
     * returns.
     */
    suspend fun postReadingOption(location: Location2.LocationInfo, readingOption: BookReadingOption.ReadingOption, licenseId: String?) =
        saveReadingOptionCoroutine(location, readingOption, licenseId ?: "", this)

    // ------------------------------------
    // Network
    // ------------------------------------
    fun updateNetworkState(state: NetworkState) {
        // Dispatched to Main so it can be called from any thread; the new value lands later, so
        // reading networkState straight after may still give the old state.
        viewModelScope.launch(Dispatchers.Main) {
            networkState.value = state
        }
    }
}
