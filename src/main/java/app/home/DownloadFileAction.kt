/*
 * Requests a download license for one book, then starts its download, and reports any failure to
 * the view model. invoke calls the license API with a path taken from filePath. On success it
 * saves any returned password in the background and passes the response data to
 * HomeViewModel.startS3Download. A non-successful response goes to DownloadFileResultPost, and any
 * thrown error goes to DownloadFileErrorPost. Both run on the main dispatcher and set
 * viewModel.bookDetail for bookTitle.
 */
package app.home

import app.api.ApiClient
import app.content3.Password
import app.model.BookDownloadState
import app.models.StatusResponse
import app.request.DownloadContentRequestBody
import com.telvatix.elibrary.android.services.JNIProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadFileAction(private val viewModel: HomeViewModel, private val callback: ProgressListener, private val request:DownloadContentRequestBody, private val filePath: String, private val bookTitle: String, private val fileType: String, private val forceRefresh: Boolean)
{
    suspend operator fun invoke()
    {
        try
        {
            // endpoint passed to the API call
            val domain = filePath.replace(JNIProvider.getS3Domain(), "/")
            val apiService = ApiClient.licenseApi()
            val response = apiService.submitRecord(domain, request)
            if (response.isSuccessful)
            {
                val resp = response.body()
                val content = resp?.data
                // A successful response that has no data ends here, and nothing is posted to
                // bookDetail.
                if (content != null)
                {
                    val license = content.license
                    if (license != null)
                    {
                        val password = license.password
                        val credential = license.credential
                        // The password record is saved only when both fields are present, but the
                        // download below starts either way.
                        if (password != null && credential != null)
                        {
                            // The save is launched in viewModelScope and not awaited, so it may
                            // finish after startS3Download has begun. Its failures are not caught
                            // by the surrounding try.
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                Password(
                                    licenseId = bookTitle,
                                    algorithm = credential,
                                    salt = password
                                ).also { viewModel.bookRepository.passwordDao.setSource(it) }
                            }
                        }
                    }
                    HomeViewModel.startS3Download(viewModel, bookTitle, fileType, content, forceRefresh, callback)
                }
            }
            else
            {
                withContext(Dispatchers.Main)
                {
                    DownloadFileResultPost(response, viewModel, bookTitle).invoke()
                }
            }
        }
        catch (e:Throwable)
        {
            // This catches failures from the API call, from startS3Download and from
            // DownloadFileResultPost, including an error body that cannot be parsed.
            e.printStackTrace()
            withContext(Dispatchers.Main)
            {
                DownloadFileErrorPost(viewModel, bookTitle, e).invoke()
            }
        }
    }

    class DownloadFileResultPost(private val response: retrofit2.Response<*>, private val viewModel: HomeViewModel, private val bookTitle: String)
    {
        operator fun invoke()
        {
            // parse the error body once
            val errorBody = response.errorBody()
            // Without an error body, status is null and every field below uses its fallback. For
            // example, HTTP 404 gives errorCode "404", an empty message and status false.
            val status = if (errorBody != null) com.google.gson.Gson().fromJson(errorBody.charStream(), StatusResponse::class.java) else null
            viewModel.bookDetail.setValue(BookDownloadState(
                bookTitle,
                errorCode = status?.errorCode ?: response.code().toString(),
                message = status?.message ?: "",
                status = status?.status ?: false))
        }
    }
    class DownloadFileErrorPost(private val viewModel: HomeViewModel, private val bookTitle: String, private val e: Throwable)
    {
        operator fun invoke()
        {
            // An exception without a message is reported with the message "-".
            viewModel.bookDetail.setValue(BookDownloadState(
                bookTitle,
                status = false,
                message = e.message ?: "-"))
        }
    }
}
