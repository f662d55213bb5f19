/*
 * Asks the license API to delete a stored file by key and logs whether the HTTP call succeeded.
 */
package app.home

import app.api.ApiClient
import android.util.Log
import app.request.DeleteDownloadedRequestBody
import kotlinx.coroutines.delay

suspend fun removeFileOnS3(
    fileKey: String,
    fileId: String,
    viewModel: HomeViewModel,
) {
    try {
        // Waits one second before the request.
        delay(1000)
        val api = ApiClient.licenseApi()
        val requestBody = DeleteDownloadedRequestBody(fileId)
        val response = api.deleteDownload(
            key = fileKey,
            requestBody = requestBody
        )
        Log.i(viewModel.tag, "-> delete content file on S3: ${response.isSuccessful}")
    } catch (e: Throwable) {
        // Any error is printed here and not rethrown.
        e.printStackTrace()
    }
}
