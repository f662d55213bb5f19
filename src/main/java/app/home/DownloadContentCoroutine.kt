/*
 * Asks the license API for a real download URL for a book and, on success, starts the file
 * download through DownloadFileAction. The download request is built first from the same body: the
 * url becomes its content uid and the password comes from JNIProvider. The client key is added
 * only after the API answers. Error bodies and exceptions are turned into BookDownloadState values
 * on bookDetail. DownloadContentCoroutine wraps this as a coroutine body.
 */
package app.home

import app.api.ApiClient
import androidx.lifecycle.viewModelScope
import api.response.LoadActualFileUrlResponse
import app.content.LicenseType
import app.files.SessionUtils
import app.model.BookDownloadState
import app.models.StatusResponse
import app.request.LoadActualFileUrlRequestBody
import com.telvatix.elibrary.android.services.JNIProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.gson.Gson

private suspend fun HomeViewModel.downloadContent(
    isPreview: Boolean,
    alternatePath: String?,
    contentType: LicenseType,
    bookId: String,
    url: String,
    callback: ProgressListener
) {
    try {
        // Previews never send alternatePath. For example, isPreview = true with any path sends
        // null.
        val safePath = if (isPreview) null else alternatePath
        // An empty user name is sent as null, the same as having no user.
        val clientUidForMob = SessionUtils.getUserName()?.takeIf { it.isNotEmpty() }
        val fileRequestBody = LoadActualFileUrlRequestBody(contentType.value, bookId, clientUidForMob, safePath)
        val downloadRequest = fileRequestBody.toDownloadRequest(isPreview)
        downloadRequest.setContentUid(url)
        downloadRequest.setPassword(JNIProvider.getDownloadPassword())
        val licenseApi = ApiClient.licenseApi()
        val responseApi = licenseApi.createDownload(url, fileRequestBody)
        if (responseApi.isSuccessful) {
            val contentFor = (responseApi.body() as LoadActualFileUrlResponse?)
            val responseData = contentFor?.data
            val requestUrl = responseData?.requestUrl
            // A successful response without data or requestUrl ends here without starting a
            // download or updating bookDetail.
            if (requestUrl != null) {
                downloadRequest.setClientKey(responseData?.clientKey)
                // The download is launched in viewModelScope and not awaited, so this function
                // returns before the download finishes. The job is cancelled together with the
                // view model.
                viewModelScope.launch(Dispatchers.IO) {
                    DownloadFileAction(
                        this@downloadContent,
                        callback,
                        downloadRequest,
                        requestUrl,
                        bookId,
                        url,
                        isPreview
                    )()
                }
            }
        } else {
            // Parse the error body to report the failure state
            responseApi.errorBody()?.let {
                // The error body is read as a StatusResponse JSON object.
                return@let Gson().fromJson(it.charStream(), StatusResponse::class.java)
            }?.let {
                // If errorCode, message or status is missing, the !! throws. The catch below then
                // reports the exception message instead.
                bookDetail.value = BookDownloadState(bookId, errorCode = it.errorCode!!, message = it.message!!, status = it.status!!)
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        // Any other failure, such as a network error, produces a state with only bookId and the
        // exception message. If the exception has no message, an empty string is used.
        bookDetail.value = BookDownloadState(bookId, message = t.message ?: "")
    }
}

/** [downloadContent] as a coroutine body. */
class DownloadContentCoroutine(private val viewModel: HomeViewModel, private val isPreview: Boolean, private val alternatePath: String?, private val contentType: LicenseType, private val bookId: String, private val url: String, private val callback: ProgressListener) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.downloadContent(isPreview, alternatePath, contentType, bookId, url, callback)
}
