/*
 * Sends a location and reading options to the license API for a client prefix. The resulting
 * status is then posted to the main view model's toastMessage on the main dispatcher. A success
 * uses the body, an error response is parsed from its JSON error body with Gson, and an exception
 * leaves an empty status carrying the exception message.
 */
package app.main

import app.api.ApiClient
import app.models.StatusResponse
import app.reading3.BookReadingOption
import app.reading3.Location2
import app.request.SaveReadingOptionRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveReadingOptionCoroutine(
    readingOption: Location2.LocationInfo,
    readingOptionInfo: BookReadingOption.ReadingOption,
    clientPrefix: String,
    mainVm: MainViewModel,
) {
    // The default stays in place when the error body is null.
    var statusResponse = StatusResponse()
    try {
        val param = SaveReadingOptionRequestBody(readingOption, readingOptionInfo)
        val res = ApiClient.licenseApi().updateReadingOption(clientPrefix, param)
        if (res.isSuccessful()) {
            statusResponse = res.body()!!
        } else {
            res.errorBody()?.let { body ->
                val reader = body.charStream()
                statusResponse = Gson().fromJson(reader, StatusResponse::class.java)
            }
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
        statusResponse.message = ex.message
    } finally {
        // Posting happens in finally, so the toast is set on success, error and exception paths
        // alike.
        withContext(Dispatchers.Main) { mainVm.toastMessage.value = statusResponse }
    }
}
