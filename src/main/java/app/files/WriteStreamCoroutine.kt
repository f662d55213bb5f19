/*
 * Copies an OkHttp response body into a file, reporting fractional progress to the listener after
 * each read, then reports success or failure through the callback.
 */
package app.files

import app.home.ProgressListener
import okhttp3.ResponseBody
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream

suspend fun writeStream(fileName: String?, body: ResponseBody, callback: (Boolean) -> Unit, file: File?, listener: ProgressListener?, tag: String) {
    try {
        // PDF downloads use a larger buffer
        val sizeMultiplier = if (fileName == "pdf") 4 else 1
        val bufferSize: Int = 1024 * sizeMultiplier
        val buffer = ByteArray(bufferSize)
        val fileSize = body.contentLength()
        val input = body.byteStream()
        BufferedInputStream(input, bufferSize).use { bufferStream ->
            FileOutputStream(file).use { fileOutput ->
                var count = 0
                var bytes = 0
                while (bufferStream.read(buffer).also { count = it } != -1) {
                    bytes += count
                    // For example, 512 of 2048 bytes gives 0.25; contentLength is -1 when the size
                    // is unknown, which makes delta negative.
                    val delta: Float = (bytes * 1.0f) / fileSize
                    listener?.onProgressChanged(delta, tag)
                    fileOutput.write(buffer, 0, count)
                }
            }
            body.close()
            // Runs only after the output stream has closed and the body has been closed.
            callback(true)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Any failure, including the NullPointerException that FileOutputStream throws for a null
        // file, reports false.
        callback(false)
    }
}
