/*
 * Backs the home screen with LiveData flags, download progress, and Room-backed lists of licenses
 * and readings, which are exposed from repositories built over the database's DAOs in init.
 * returnLicense runs a request on an IO coroutine and publishes the outcome on the main thread.
 * The companion starts a download after storing the URL's S3 region in JNIProvider, and deletes
 * local files in the background.
 */
package app.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.response.DownloadContentResponse
import app.content.LicenseType
import app.content3.License
import app.content3.Password
import app.content3.Reading
import app.files.downloadFileJob
import app.files.SessionUtils
import app.model.BookDownloadState
import app.model.BookDownloadingModel
import app.models.StatusResponse
import com.telvatix.elibrary.android.room.AppDatabase
import com.telvatix.elibrary.android.services.JNIProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LicenseRepository
import repository.PasswordRepository
import repository.ReadingRepository
import repository.returnLicense

class HomeViewModel(application: Application, title: String) : AndroidViewModel(application)
{
    val tag: String = HomeViewModel::class.java.simpleName

    /**
     * True while a returnLicense call is in flight; it starts false and is reset only after the
     * result is published.
     */
    val licenseReturned: MutableLiveData<Boolean>;

    val licenseInfo: MutableLiveData<Password>;

    val bookRepository: PasswordRepository

    val fileRepository: ReadingRepository

    val downloadRepository: LicenseRepository;

    val database: AppDatabase;

    val statusMessage: MutableLiveData<String>;

    val bookDetail: MutableLiveData<BookDownloadState>;

    val loading: MutableLiveData<Boolean>;

    // Download list
    val downloads: LiveData<List<License>>;

    val files: LiveData<List<Reading>>;

    val downloadingList: MutableLiveData<List<BookDownloadingModel>>;

    val uiState: MutableLiveData<DownloadProgress>;

    val returnResult: MutableLiveData<StatusResponse>;

    val returnedLicenseId: MutableLiveData<String>

    val lastSyncTime: MutableLiveData<Long>;

    init {

        MutableLiveData<String>().value = title

        statusMessage = MutableLiveData();

        bookDetail = MutableLiveData();

        loading = MutableLiveData();

        downloadingList = MutableLiveData();

        // Seeded with a default DownloadProgress so observers never receive null before the first
        // update.
        uiState = MutableLiveData<DownloadProgress>().apply { value = DownloadProgress() };

        returnResult = MutableLiveData();

        returnedLicenseId = MutableLiveData();

        licenseReturned = MutableLiveData<Boolean>().apply { value = false }

        lastSyncTime = MutableLiveData()

        licenseInfo = MutableLiveData()

        // The database must be assigned first because each repository below is built from one of
        // its DAOs.
        database = AppDatabase.instanceProvider.getInstance(application, viewModelScope);

        downloadRepository = LicenseRepository(database.licenseDao());


        downloads = downloadRepository.licenses;

        fileRepository = ReadingRepository(
            database.downloadDao()
        );

        bookRepository = PasswordRepository(
            database.readingDao()
        );

        files = fileRepository.readings
    }

    fun returnLicense(
        licenseId: String,
        licenseType: LicenseType,
    ) {

        // The return runs in viewModelScope, so it stops if the ViewModel is cleared; LiveData
        // writes switch to Main because setValue must be called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {

            withContext(Dispatchers.Main) {
                licenseReturned.value = true
            }

            // This default response is kept when the request throws; the catch only copies the
            // exception message into it, and observers then receive it through returnResult.
            var returnLicense = StatusResponse()
            try {
                val returnLicenseRequest = async(Dispatchers.IO) {
                    returnLicense(
                        licenseType,
                        licenseId,
                        downloadRepository
                    )
                }
                returnLicense = returnLicenseRequest.await()
            }
            catch (e: Throwable) {
                e.printStackTrace()
                returnLicense.message = e.message
            }
            finally {

                // Runs after both success and failure, so observers get a result and the in-flight
                // flag is cleared either way.
                withContext(Dispatchers.Main)
                {

                    // "905" is also treated as a successful return
                    if (returnLicense.status == true || returnLicense.errorCode == "905") {

                        // On success the id is published first, then AppDatabase.deleteLicense is
                        // called with it and a refresh preference is saved with apply(), which
                        // writes asynchronously.
                        returnedLicenseId.value = licenseId
                        AppDatabase.deleteLicense(licenseId);

                        SessionUtils.prefs.edit().putBoolean("pref_refresh_overview", true).apply();

                        // Forces status to true so a "905" response reaches observers as a
                        // success.
                        returnLicense.status = true
                        returnResult.value = returnLicense!!
                    }
                    returnResult.value = returnLicense


                    // Cleared last, after returnResult, so observers see the result before the
                    // flag drops.
                    licenseReturned.value = false


                }
            }

        }

    }

    companion object {

        /**
         * Group 1 captures the region label of a host such as s3.eu-west-1.amazonaws.com, giving
         * "eu-west-1".
         */
        private const val S3_ENDPOINT_REGION_REGEX = "s3\\.([a-z0-9-]+)\\.amazonaws\\.com"

        fun startS3Download(
            viewModel: HomeViewModel,
            contentId: String,
            licenseTitle: String,
            licenseFulfillmentResponse: DownloadContentResponse.DownloadContentData,
            requestForLicense: Boolean,
            progressListener: ProgressListener,
        ) {
            val fileUrl = licenseFulfillmentResponse.fulfillmentURL!!
            // Only the first match is used; a URL without an S3 regional host makes the !! throw
            // before any download starts.
            val regionName = Regex(S3_ENDPOINT_REGION_REGEX).find(fileUrl)?.groups?.get(1)?.value!!

            JNIProvider.s3Region = regionName;

            val downloadUrl = licenseFulfillmentResponse.fulfillmentURL
            if (downloadUrl != null) {

                // Passed as onResult, so it holds the title, URL, content id and request flag
                // needed once the download finishes.
                val licenseSaveLauncher = LicenseSaveLauncher(
                    viewModel,
                    requestForLicense,
                    licenseTitle,
                    downloadUrl,
                    contentId,
                )

                // Uses a fresh CoroutineScope rather than viewModelScope, so the download is not
                // cancelled when the ViewModel is cleared.
                CoroutineScope(Dispatchers.IO).launch {

                    downloadFileJob(
                        progressListener,
                        downloadUrl,
                        contentId,
                        onResult = licenseSaveLauncher,
                    )
                }
            }
        }

        fun removeFiles(
            viewModel: HomeViewModel,
            context: Context,
            filesList: List<File>,
        ) {
            // Deletes on an IO coroutine and skips paths that no longer exist; the delete results
            // are not checked.
            viewModel.viewModelScope.launch(Dispatchers.IO) {

                for (file in filesList) {
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
    }

}
