/*
 * Posts a license request for the URL with the fixed value "Private" and publishes the outcome to
 * the view model. The loading flag is set on the main thread before the call, and the finally
 * block clears it and publishes whichever response was built: the success body, the parsed error
 * body, or a default carrying the exception message.
 */
package app.library.details

import app.api.ApiClient
import api.response.AddLicenseResponse
import app.files.SessionUtils
import app.request.AddLicenseRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddVideoCoroutine(
  url: String,
  viewModel: VideoDetailsViewModel
) {
  withContext(Dispatchers.Main) { viewModel.loading.value = true }
  var response = AddLicenseResponse()
  try {
    val addLicenseResponse =
      ApiClient.licenseApi().createLicense(AddLicenseRequestBody(url, "Private"))
    if (addLicenseResponse.isSuccessful) {
      response = addLicenseResponse.body()!!
    } else {
      val errorBody = addLicenseResponse.errorBody()
      if (errorBody != null) {
        response =
          Gson().fromJson(
            errorBody.charStream(),
            AddLicenseResponse::class.java
          )
      }
    }
  } catch (e: Throwable) {
    e.printStackTrace()
    response.message = e.message
  } finally {
    withContext(Dispatchers.Main) {
      viewModel.loading.value = false
      viewModel.detailsState.value = response
      // A null status is stored as false.
      SessionUtils.rentalStateChanged = response.status ?: false
    }
  }
}
