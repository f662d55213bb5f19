/*
 * Sends a wait request for a license of the given type at a URL and reports a queue position
 * through an optional callback. The loading flag is toggled on the main thread around the call. A
 * success body replaces the empty default response, as does an error body only if JsonParser
 * returns a non-null result.
 */
package app.library.details

import app.api.ApiClient
import app.content.LicenseType
import app.library.model.LibrarySection.BookModel
import app.media.JsonParser
import app.models.ResponseModel
import app.request.BookingContentRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingCoroutine(
  contentType: LicenseType,
  url: String,
  viewModel: ContentDetailsViewModel,
  callback: ((String, Int) -> Unit)?
) {
  withContext(Dispatchers.Main) { viewModel.isLoading.value = true }
  var response = ResponseModel<BookModel>()
  try {
    val addLicenseResponse =
      ApiClient.licenseApi()
        .waitForLicense(url, BookingContentRequestBody(contentType.value))
    if (addLicenseResponse.isSuccessful) {
      response = addLicenseResponse.body()!!
    } else {
      val errorBody = addLicenseResponse.errorBody()
      if (errorBody != null) {
        val parsed = JsonParser.parseResponse<BookModel>(errorBody.charStream())
        if (parsed != null) {
          response = parsed
        }
      }
    }

  } catch (e: Throwable) {
    e.printStackTrace()
    response.message = e.message
  } finally {
    withContext(Dispatchers.Main) {
      viewModel.isLoading.value = false
      // Without data, as after an exception, nothing is reported; otherwise the callback gets an
      // empty string and the waiting queue, or -1 when that is null.
      response.data?.let {
        callback?.invoke("", it.waitingQueue ?: -1)
      }
    }
  }
}
