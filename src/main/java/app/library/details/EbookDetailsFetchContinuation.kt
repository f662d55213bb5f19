/*
 * Loads ebook details from the store API endpoint that matches the license type and hands the
 * content to a callback. The loading flag is raised on the main thread before the request. It is
 * lowered in the finally block, also on the main thread. There the callback runs only when the
 * response status is true and its data is non-null. Failed HTTP responses and caught exceptions
 * leave response as the default-constructed model.
 */
package app.library.details

import app.api.ApiClient
import app.content.LicenseType
import app.content2.ContentModel
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ebookDetailsFetch(licenseType: LicenseType, ebookId : String, viewModel : ContentDetailsViewModel, function : (data: ContentModel) -> Unit) { withContext(Dispatchers.Main) { viewModel.isLoading.value = true }
    var response = ResponseModel<ContentModel>()
    try {
        val apiService = ApiClient.storeApi()
        // FREE and PRIVATE use their own endpoints; every other license type falls through to
        // getContent.
        when (licenseType) {
            LicenseType.FREE -> {
                val apiResponse = apiService.getFreeContentDetail(ebookId)
                if (apiResponse.isSuccessful) {
                    response = apiResponse.body()!!
                }
            }
            LicenseType.PRIVATE -> {
                val apiResponse = apiService.getPrivateContent(ebookId)
                if (apiResponse.isSuccessful) {
                    // Private content comes back in its own response type and is copied over
                    val it = apiResponse.body()!!
                    response = ResponseModel(it.errorCode, it.message, it.status, it.data)
                }
            }
            else -> {
                val apiResponse = apiService.getContent(ebookId)
                if (apiResponse.isSuccessful) {
                    response = apiResponse.body()!!
                }
            }
        }
    } catch ( throwable : Throwable) {
        throwable.printStackTrace()
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = false
            if (response.status == true) {
                if (response.data != null) {
                    function(response.data!!)
                }
            }
        }
    }
}
