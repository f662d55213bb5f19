/*
 * Loads private ebooks matching a query and publishes the resulting model as a message event, with
 * a free-loading flag raised during the request. For a failed HTTP response the model is parsed
 * from the error body when possible. A thrown exception's message is set on the empty default
 * model.
 */
package app.library

import app.api.ApiClient
import api.response.ClientContentsResponseModel
import app.media.JsonParser
import app.models.ResponseModel
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListNorroVanCoroutine(val viewModel: LibraryViewModel, val query: String) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            viewModel.isFreeLoading.value = true
        }
        val modelResponseModel = ObjectRef<ResponseModel<ClientContentsResponseModel>>().apply {
            element = ResponseModel()
        }
        try {
            val response = ApiClient.storeApi().listPrivateEbooks("ebook", query)
            if (response.isSuccessful()) {
                modelResponseModel.element = response.body()!!
            } else {
                response.errorBody()?.charStream()?.let {
                    // If parsing returns null, the empty default model is kept.
                    JsonParser.parseResponse<ClientContentsResponseModel>(it)?.let {
                        modelResponseModel.element = it
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            modelResponseModel.element.message = e.message
        } finally {
            // Inside finally, so the event is emitted and the flag cleared after a success, an
            // error response or an exception.
            withContext(Dispatchers.Main) {
                viewModel.messageEvent.value =
                    modelResponseModel.element
                viewModel.isFreeLoading.value = false
            }
        }
    }
}
