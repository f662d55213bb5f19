/*
 * Deletes a client account through the API and publishes the outcome to the view model's
 * footnotes, with the loading flag set on the main thread before the work and cleared afterwards.
 * The client id comes from the argument or, when that is null, from the profile parsed out of the
 * stored bearer token.
 */
package app.information

import app.media.JsonParser
import app.media.StringUtils
import app.model.MemberDataModel
import app.models.ResponseModel
import app.request.DeleteProfileRequestBody
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteClientCoroutine(savedClientId:String?,viewModel:EpubViewModel,clientRef:String) {
    withContext(Dispatchers.Main) {
        viewModel.loading.value = true
    }
    // Starts as an empty model so the finally block has something to publish even when no request
    // is sent or an exception is thrown.
    var response: ResponseModel<MemberDataModel> = ResponseModel()
    try {
        // Fall back to the user id carried in the stored bearer token
        var clientId=savedClientId
        if(clientId==null) {
            val profile=StringUtils.parseUserProfile(SessionPrefs.getBearerToken())
            clientId=profile?.userId
        }

        if(clientId!=null) {
            val parameters = DeleteProfileRequestBody(clientRef, clientId)
            val apiService = app.progress.createApi()
            val responseMessage = apiService.deleteAccountClient(parameters)
            if (responseMessage.isSuccessful) {
                response = responseMessage.body()!!
            } else {
                responseMessage.errorBody()?.let {
                    // A failed reply keeps its parsed error payload; if the error body is absent
                    // or parses to null, the empty default model is published.
                    JsonParser.parseResponse<MemberDataModel>(it.charStream())?.let { error ->
                        response = error
                    }
                }
            }
        }else{
            // With no id from either source, no request is sent and only a localized message is
            // reported.
            response.message= SessionPrefs.getAppContext().getString(R.string.txt_client_id_not_found)
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        response.message = throwable.message
    } finally {
        // Runs on every outcome, so loading is reset; both view model values are written on Main,
        // as at the start.
        withContext(Dispatchers.Main) {
            viewModel.loading.value = false
            viewModel.footnotes.value = response
        }
    }
}
