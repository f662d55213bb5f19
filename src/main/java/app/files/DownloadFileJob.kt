/*
 * Downloads a book from a URL into the .hibrary folder, naming the file bookId plus the extension
 * taken from the URL. On the IO dispatcher it hands the response body, target file and listener to
 * writeStream. Failures and exceptions report false through onResult.
 */
package app.files

import app.api.ApiClient
import android.net.Uri
import app.home.ProgressListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadFileJob(
    repository: ProgressListener,
    url: String,
    bookId: String,
    onResult: (Boolean) -> Unit
) {
    try {
        // The extension is the text after the last dot of the last path segment. For example,
        // .../get/book.epub?x=1 gives epub, and a segment with no dot gives the whole segment.
        val extension = try {
            Uri.parse(url).lastPathSegment?.split(".")?.last()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        } ?: return
        val targetFile = FileUtils.getBookFile("$bookId.$extension") ?: return
        val response = ApiClient.licenseApi().fetchUrl(url)
        if (response.isSuccessful) {
            val body = response.body()!!
            withContext(Dispatchers.IO) {
                writeStream(extension, body, onResult, targetFile, repository, bookId)
            }
        } else {
            // Only the false outcomes are reported here; onResult is also passed on to
            // writeStream.
            onResult(false)
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        onResult(false)
    }
}
