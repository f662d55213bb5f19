/*
 * Signs in with SSO credentials and publishes the result to a LoginViewModel. It raises the
 * loading flag on the main thread and then runs the request in the caller's context. Whether the
 * request succeeds, fails or throws, a finally block on the main thread clears loading and posts a
 * ResponseModel to removeDeviceState. On success it saves the member session and caches the reader
 * banner before posting the body.
 */
package app.login

import app.api.ApiClient
import api.response.LoginActiveDevicesModel
import app.belnotra.cacheEbookReaderBanner
import app.media.JsonParser
import app.model.MemberDataModel
import app.model.saveSession
import app.models.ResponseModel
import app.request.SignInSsoRequestBody
import app.session.SessionPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loginWithSsoJob(
    ssoClientId: String,
    ssoUserId: String,
    ssoToken: String,
    forceLogin: Boolean?,
    loginViewModel: LoginViewModel,
) {
    withContext(Dispatchers.Main) {
        loginViewModel.isLoading.value = true
    }

    // Starts empty so that every path, even an exception thrown before any response, posts a
    // non-null model.
    var parsed: ResponseModel<MemberDataModel> = ResponseModel()

    try {
        val api = ApiClient.signinApi()
        val result = api.postSso(
            SignInSsoRequestBody(ssoClientId, ssoUserId, ssoToken, SessionPrefs.getNotificationToken(), forceLogin)
        )
        if (result.isSuccessful) {
            val body = result.body()!!
            // The session is saved only when data is a MemberDataModel, but the body is posted
            // either way.
            if (body.data as? MemberDataModel != null) {
                (body.data as MemberDataModel).saveSession()
            }
            loginViewModel.cacheEbookReaderBanner()
            parsed = body
        } else {
            val code = result.raw().code
            val errorBody = result.errorBody()
            if (code == 401) {
                // A 401 body describes the devices already signed in
                errorBody?.charStream()?.let { reader ->
                    val gson = com.google.gson.Gson()
                    val loginModel =
                        gson.fromJson(reader, LoginActiveDevicesModel::class.java)
                    // The fields are copied one by one because the 401 body parses as
                    // LoginActiveDevicesModel rather than ResponseModel.
                    parsed.errorCode = loginModel.errorCode
                    parsed.message = loginModel.message
                    parsed.status = loginModel.status
                    parsed.data = loginModel.data
                }
            } else {
                // If parsing yields null, the empty model is kept.
                errorBody?.charStream()?.let { reader ->
                    JsonParser.parseResponse<MemberDataModel>(reader)?.let { parsed = it }
                }
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        // The exception message is added to whatever model has been built so far.
        parsed.message = t.message
    } finally {
        withContext(Dispatchers.Main) {
            loginViewModel.isLoading.value = false
            loginViewModel.removeDeviceState.value = parsed
        }
    }
}
