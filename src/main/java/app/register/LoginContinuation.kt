/*
 * Runs a QR-code sign-in that also carries registration data from the view model's profile draft,
 * then reports the outcome through the view model. It builds the request, calls validateQrcode,
 * and on success stores the session and calls cacheEbookReaderBanner before keeping the body.
 * Every path ends on the main thread by clearing profileAdded and posting a response to
 * resultEvent.
 */
package app.register

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import app.belnotra.cacheEbookReaderBanner
import app.media.JsonParser
import app.model.MemberDataModel
import app.model.QrLoginLocation
import app.model.QrRegisterData
import app.model.SessionPrefsWriter
import app.models.ResponseModel
import app.request.SignInQrCodeRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginContinuation(
    private val viewModel: RegisterViewModel,
    private val loginName: String,
    private val loginRequest: QrLoginLocation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend()
    }

    suspend fun invokeSuspend() {
        var response = ResponseModel<MemberDataModel>()
        try {
            // Requires profileDraft to be set; a null draft throws here and falls into the catch,
            // which still posts a response.
            val body = SignInQrCodeRequestBody(
                token = loginName,
                location = loginRequest,
                registerData = QrRegisterData(
                    userID = viewModel.profileDraft.value!!.username,
                    password = viewModel.profileDraft.value!!.password,
                    name = viewModel.profileDraft.value!!.name,
                    surname = viewModel.profileDraft.value!!.surname,
                    staffID = if (viewModel.staffIdEnabled) viewModel.profileDraft.value!!.staffId else null
                )
            )
            val apiResponse = ApiClient.signinApi().validateQrcode(body)
            if (apiResponse.isSuccessful) {
                val result = apiResponse.body()!!
                result.data?.let { SessionPrefsWriter.saveSession(it) }
                viewModel.cacheEbookReaderBanner()
                response = result
            } else apiResponse.errorBody()?.let {
                // An unparseable error body keeps the empty response created above.
                response = JsonParser.parseResponse(it.charStream()) ?: response
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any thrown error, including one from the network call, becomes the response message.
            response.message = e.message
        } finally {
            // The result is always published on the main thread, also after a failure
            withContext(Dispatchers.Main) {
                viewModel.profileAdded.value = false
                viewModel.resultEvent.value = response
            }
        }
    }
}
