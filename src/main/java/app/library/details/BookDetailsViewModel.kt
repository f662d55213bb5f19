/*
 * Backs a book details screen: each public method launches a coroutine on the IO dispatcher, calls
 * one ApiClient endpoint and sets one of the LiveData fields below on the main thread. The calls
 * share one shape. A successful HTTP body is used as it is, a failed one is parsed from its error
 * body, and a thrown exception leaves a default response whose message is the exception text.
 * Several methods set loading to true before the request and back to false when it ends. Licenses
 * stored in the local Room database reach the UI through LicenseRepository, and addLicense reads
 * them before it requests a sample.
 */
package app.library.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.content.LicenseType
import app.content2.ContentModel
import app.content3.License
import app.files.SessionUtils
import app.library.model.LibrarySection
import app.media.JsonParser
import app.models.ResponseModel
import app.request.AddLicenseRequestBody
import app.request.BookingContentRequestBody
import app.session.SessionPrefs
import app.util.Checks as TextChecks
import api.response.AddLicenseResponse
import api.response.ClientCategoryResponse
import api.response.ContentsResponse
import api.response.GetBooksResponse
import api.response.GetCategoryResponse
import com.google.gson.Gson
import com.telvatix.elibrary.android.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LicenseRepository

class BookDetailsViewModel : ViewModel() {
    /**
     * Shared progress flag, starting at false in init. addLicense, booking, cancelBooking and both
     * subcategory listings set it to true on the main thread before their request and back to
     * false in their finally block.
     */
    val loading = MutableLiveData<Boolean>()
    val clientBookDetails = MutableLiveData<ResponseModel<ContentModel>>()
    val freeBookDetails = MutableLiveData<ResponseModel<ContentModel>>()
    val bookDetails = MutableLiveData<ResponseModel<ContentModel>>()
    val pendingResult = MutableLiveData<ResponseModel<ContentsResponse>>()
    val pendingState = MutableLiveData<GetBooksResponse>()
    val pendingSettings = MutableLiveData<ClientCategoryResponse>()
    val freeSubcategories = MutableLiveData<GetCategoryResponse>()
    val subcategories = MutableLiveData<GetCategoryResponse>()
    val license = MutableLiveData<AddLicenseResponse>()
    val bookingStatus = MutableLiveData<ResponseModel<LibrarySection.BookModel>>()
    /**
     * Always carries the cancelled content id in data, even when the server rejected the
     * cancellation.
     */
    val cancelBookingResult = MutableLiveData<ResponseModel<ContentModel>>()
    /**
     * Starts as an empty list in init and is not written again in this class.
     */
    val bookings = MutableLiveData<List<LibrarySection.BookModel>>()

    val database: AppDatabase
    val repository: LicenseRepository
    /**
     * Exposed straight from the repository, so it follows the database. addLicense reads its
     * current value to skip duplicate samples.
     */
    @JvmField val licenses: LiveData<List<License>>

    companion object {
        // Runs only when a bearer token is stored, the user is verified and the category id is
        // non-empty. An empty id such as "" therefore launches nothing.
        fun refreshCategory(viewModel: BookDetailsViewModel, categoryId: String) {
            if (SessionPrefs.getBearerToken().isNotEmpty() &&
                SessionUtils.isUserVerified() &&
                categoryId.isNotEmpty()) {
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.listClientSubcategories(categoryId, "ebook") }
            }
        }
    }

    init {
        loading.value = false
        bookings.value = emptyList()

        // The database instance comes from the shared provider with viewModelScope passed in, and
        // the repository wraps its license DAO.
        database = AppDatabase.instanceProvider.getInstance(SessionUtils.getAppContext(), viewModelScope)
        repository = LicenseRepository(database.licenseDao())
        licenses = repository.licenses
    }

    fun addLicense(contentId: String, licenseType: LicenseType) {
        // A sample is requested only once per content. If any stored license has the same
        // contentId, the call returns before loading is touched. If licenses holds no value yet,
        // nothing matches and the request goes ahead.
        if (licenseType == LicenseType.SAMPLE) {
            val sampleBook = licenses.value?.firstOrNull { it.contentId == contentId }
            if (sampleBook != null)
                return
        }
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { loading.value = true }
            var response = AddLicenseResponse()
            try {
                val service = ApiClient.licenseApi()
                val request = AddLicenseRequestBody(contentUid = contentId, licenseType = licenseType.value)
                val httpResponse = service.createLicense(request)
                when {
                    httpResponse.isSuccessful -> {
                        // A successful response with a null body throws here. The catch below
                        // turns that into a default response whose message is the exception text.
                        response = httpResponse.body()!!
                    }
                    else -> {
                        val errorBody = httpResponse.errorBody()
                        errorBody?.let {
                            // The error body is decoded with Gson into the same response type, so
                            // the server's status and message reach the observer unchanged.
                            response = Gson().fromJson(it.charStream(), AddLicenseResponse::class.java)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                response.message = e.message
            } finally {
                // All follow-up work runs on the main thread after success, failure or exception
                // alike, because it sits in finally.
                withContext(Dispatchers.Main) {
                    if (response.status == true) {
                        // Both follow-up blocks run only when the server reported status true.
                        // SampleBookReturner is launched for every type except SAMPLE.
                        viewModelScope.launch(Dispatchers.IO, block = MemberLicenseSyncer(this@BookDetailsViewModel))
                        if (licenseType != LicenseType.SAMPLE)
                            viewModelScope.launch(Dispatchers.IO, block = SampleBookReturner(this@BookDetailsViewModel, contentId))
                    }
                    loading.value = false
                    // The requested license type is written onto the returned license as its
                    // sponsorType before the response is posted. The safe calls make this a no-op
                    // when data or license is absent.
                    response.data?.license?.sponsorType = licenseType.value
                    license.value = response
                    // Launched on viewModelScope's main dispatcher with the final response, so it
                    // also runs for failed requests.
                    viewModelScope.launch { bookDetailUpdateDelayJob(response, licenseType, this@BookDetailsViewModel, contentId) }
                }
            }
        }
    }

    fun booking(contentId: String?, licenseType: LicenseType) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { loading.value = true }
            // Default response returned when the request throws or the error body cannot be
            // parsed. Its message then holds the exception text, if any.
            var response = ResponseModel<LibrarySection.BookModel>()
            try {
                val service = ApiClient.licenseApi()
                val httpResponse = service.waitForLicense(contentId, BookingContentRequestBody(licenseType.value))
                when {
                    httpResponse.isSuccessful -> {
                        response = httpResponse.body()!!
                    }
                    else -> {
                        val errorBody = httpResponse.errorBody()
                        errorBody?.let {
                            // JsonParser may return null for an unreadable error body. In that
                            // case the empty default response is kept.
                            val errorResponse = JsonParser.parseResponse<LibrarySection.BookModel>(it.charStream())
                            errorResponse?.let {
                                response = errorResponse
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                response.message = e.message
            } finally {
                withContext(Dispatchers.Main) {
                    bookingStatus.value = response
                    loading.value = false
                    // Records whether the rental state changed, using true only when the server
                    // reported status true.
                    SessionUtils.setRentalStateChanged(response.status == true)
                    // On success a per-content preference marks the title as booked. For contentId
                    // "42" the key is "pref_booking42" and the value is "book". A failure to write
                    // the preference is only logged.
                    if (bookingStatus.value?.status == true) {
                        val bookedContentId: String = contentId!!
                        try {
                            SessionUtils.putStringPref("pref_booking${bookedContentId}", "book")
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    fun cancelBooking(contentId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { loading.value = true }
            var response = ResponseModel<ContentModel>()
            try {
                val service = ApiClient.licenseApi()
                val httpResponse = service.deleteWaitingLicense(contentId)
                when {
                    httpResponse.isSuccessful -> {
                        response = httpResponse.body()!!
                    }
                    else -> {
                        val errorBody = httpResponse.errorBody()
                        errorBody?.let {
                            val errorResponse = JsonParser.parseResponse<ContentModel>(it.charStream())
                            errorResponse?.let {
                                response = errorResponse
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                response.message = e.message
            } finally {
                withContext(Dispatchers.Main) {
                    loading.value = false
                    // Data is replaced with a model that holds only the content id, whatever the
                    // server returned. This way observers can tell which title the result belongs
                    // to.
                    response.data = ContentModel(contentId = contentId)
                    cancelBookingResult.value = response
                    SessionUtils.setRentalStateChanged(response.status == true)
                }
            }
        }
    }

    /**
     * Resets the posted license response on the main thread. LiveData would otherwise hand the
     * previous result to the next observer.
     */
    fun clearAddLicenseResponse() {
        viewModelScope.launch(Dispatchers.Main) {
            license.value = null
        }
    }

    /**
     * Public store lookup. It does not touch loading, and it posts every outcome, including
     * failures and exceptions.
     */
    fun getBookDetails(contentId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            var response = ResponseModel<ContentModel>()
            try {
                val httpResponse = ApiClient.storeApi().getContent(contentId)
                when {
                    httpResponse.isSuccessful -> {
                        response = httpResponse.body()!!
                    }
                    else -> {
                        val errorBody = httpResponse.errorBody()
                        errorBody?.let {
                            val errorResponse = JsonParser.parseResponse<ContentModel>(it.charStream())
                            errorResponse?.let {
                                response = errorResponse
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                response.message = e.message
            } finally {
                withContext(Dispatchers.Main) { bookDetails.value = response }
            }
        }
    }

    fun getClientBookDetails(contentId: String?) {
        // Unverified users get no request and no update to clientBookDetails.
        if (!SessionUtils.isUserVerified())
            return
        viewModelScope.launch(Dispatchers.IO) {
            var response = ResponseModel<ContentModel>()
            try {
                val httpResponse = ApiClient.storeApi().getPrivateContent(contentId)
                when {
                    httpResponse.isSuccessful -> {
                        response = httpResponse.body()!!
                    }
                    else -> {
                        val errorBody = httpResponse.errorBody()
                        errorBody?.let {
                            val errorResponse = JsonParser.parseResponse<ContentModel>(it.charStream())
                            errorResponse?.let {
                                response = errorResponse
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                response.message = e.message
            } finally {
                // This lookup runs in its own coroutine and checks the local license table by
                // content id, using "" when the id is null. It changes fields on the same response
                // object that the block below posts.
                viewModelScope.launch(Dispatchers.IO) {
                    val databaseInstance = AppDatabase.instanceProvider.getInstance(SessionUtils.getAppContext(), viewModelScope)
                    val subscriptions = databaseInstance.licenseDao().listByName(contentId ?: "")
                    // A locally stored license marks the content as a rented sample
                    if (response.status == true && subscriptions.isNotEmpty()) {
                        response.data?.sponsorId = "Rented"
                        response.data?.sponsorType = "Sample"
                    }
                }
                withContext(Dispatchers.Main) {
                    // Only successful responses reach clientBookDetails. Errors and exceptions are
                    // logged and otherwise dropped.
                    if (response.status == true)
                        clientBookDetails.value = response
                }
            }
        }
    }

    fun getFreeBookDetails(contentId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            var response = ResponseModel<ContentModel>()
            try {
                val httpResponse = ApiClient.storeApi().getFreeContentDetail(contentId)
                when {
                    httpResponse.isSuccessful -> {
                        response = httpResponse.body()!!
                    }
                    else -> {
                        val errorBody = httpResponse.errorBody()
                        errorBody?.let {
                            val errorResponse = JsonParser.parseResponse<ContentModel>(it.charStream())
                            errorResponse?.let {
                                response = errorResponse
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                response.message = e.message
            } finally {
                withContext(Dispatchers.Main) {
                    // As with private content, failed lookups leave freeBookDetails unchanged, so
                    // observers see only successful responses.
                    if (response.status == true)
                        freeBookDetails.value = response
                }
            }
        }
    }

    fun listFreeSubcategories(categoryId: String) {
        // Without a stored bearer token nothing is requested and loading stays as it is.
        if (SessionPrefs.getBearerToken()
                .isEmpty()
        )
            return
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { loading.value = true }
            var response = GetCategoryResponse()
            try {
                val service = ApiClient.categoryApi()
                // The content type is fixed to "ebook" for the free listing.
                val httpResponse = service.getFreeCategoryContents(categoryId, "ebook")
                when {
                    httpResponse.isSuccessful -> {
                        response = httpResponse.body()!!
                    }
                    else -> {
                        val errorBody = httpResponse.errorBody()
                        errorBody?.let {
                            response =
                                Gson().fromJson(it.charStream(), GetCategoryResponse::class.java)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                response.message = e.message
            } finally {
                // The message survives only when the response carries an error code. For example,
                // a thrown timeout gives a message but no errorCode, so the message is cleared and
                // the observer receives a response with neither.
                if (TextChecks.isEmptyOrNull(response.errorCode))
                    response.message = null
                withContext(Dispatchers.Main) {
                    loading.value = false
                    freeSubcategories.value = response
                }
            }
        }
    }

    fun listSubcategories(categoryId: String) {
        if (SessionPrefs.getBearerToken()
                .isEmpty()
        )
            return
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { loading.value = true }
            var response = GetCategoryResponse()
            try {
                val service = ApiClient.categoryApi()
                // Same flow as listFreeSubcategories, but it asks for the category's contents
                // without a content type and posts to subcategories.
                val httpResponse = service.getCategoryContents(categoryId)
                when {
                    httpResponse.isSuccessful -> {
                        response = httpResponse.body()!!
                    }
                    else -> {
                        val errorBody = httpResponse.errorBody()
                        errorBody?.let {
                            response =
                                Gson().fromJson(it.charStream(), GetCategoryResponse::class.java)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                response.message = e.message
            } finally {
                // The same rule applies as in the free listing: responses without an error code
                // are posted with a null message.
                if (TextChecks.isEmptyOrNull(response.errorCode))
                    response.message = null
                withContext(Dispatchers.Main) {
                    loading.value = false
                    subcategories.value = response
                }
            }
        }
    }
}
