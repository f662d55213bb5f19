/*
 * Cancels a waiting license for one content item through the license API, raising the view model's
 * loading flag on the main thread before the call and clearing it afterwards. A failed HTTP reply
 * is parsed from its error body, and a thrown error leaves a default result that carries the
 * exception message.
 */
package app.library.details

import app.api.ApiClient
import app.content2.ContentModel
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cancelBookingCoroutine(
    contentId: String,
    viewModel: ContentDetailsViewModel,
    onDeletedSuccessfully: (() -> Unit)?
) {
    withContext(Dispatchers.Main) {
        viewModel.isLoading.value = true
    }

    var result = ResponseModel<ContentModel>()
    try {
        val provider = ApiClient.licenseApi()
        val response = provider.deleteWaitingLicense(contentId)

        if (response.isSuccessful) {
            result = response.body()!!
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) {
                JsonParser.parseResponse<ContentModel>(errorBody.charStream()).let {
                    if (it != null) {
                        result = it
                    }
                }
            }
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
        result.message = ex.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = false

            // Only a true status runs the callback; a null status, as in the default result,
            // counts as failure.
            if (result.status == true) {
                onDeletedSuccessfully?.invoke()
            }
        }
    }
}
