/*
 * Signs the user in with a password and publishes the outcome to the view model's state. A request
 * built from the notification token and the entered credentials goes to the sign-in API. On
 * success the session is saved and the banner cached; on error the body becomes a ResponseModel.
 * The finally block runs on Main for every outcome to clear loading, publish the result and store
 * the username.
 */
package app.login

import app.api.ApiClient
import app.belnotra.cacheEbookReaderBanner
import api.response.LoginActiveDevicesModel
import com.google.gson.Gson
import app.files.SessionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.JsonParser
import app.model.MemberDataModel
import app.model.saveSession
import app.models.ResponseModel
import app.request.SignInPasswordRequestBody
import app.session.SessionPrefs

suspend fun LoginViewModel.login() {
    // Starts as an empty model so the finally block has something to publish even if the call
    // throws before any parsing.
    var response = ResponseModel<MemberDataModel>()

    try {
        val request = SignInPasswordRequestBody(
            SessionPrefs.getNotificationToken(),
            loginRequestState.value!!.password,
            loginRequestState.value!!.username
        )
        val httpResponse = ApiClient.signinApi().postPassword(request)

        if (httpResponse.isSuccessful) {
            val body = httpResponse.body()!!

            // The session is saved only when the body carries data, but the body is still
            // published either way.
            body.data?.saveSession()

            cacheEbookReaderBanner()
            response = body
        } else {
            val raw = httpResponse.raw()
            val rawBody = httpResponse.errorBody()?.charStream()
            if (raw.code == 401) {
                // A 401 carries the active-devices payload; copy it into the response
                rawBody?.let {
                    val activeDevicesModel =
                        Gson().fromJson(it, LoginActiveDevicesModel::class.java)
                    // The existing model is filled in place rather than replaced, so a null error
                    // body leaves it empty.
                    response.apply {
                        errorCode = activeDevicesModel.errorCode
                        message = activeDevicesModel.message
                        status = activeDevicesModel.status
                        data = activeDevicesModel.data
                    }
                }
            } else {
                val parsedResponse = rawBody?.let { JsonParser.parseResponse<MemberDataModel>(it) }
                // A missing or null parse result keeps the empty model from the start.
                if (parsedResponse != null) response = parsedResponse
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        // Keeps whatever response was built so far and only overwrites its message, so a failure
        // after parsing still publishes the parsed fields.
        response.message = t.message
    } finally {
        withContext(Dispatchers.Main) {
            // The loading flag is cleared once the attempt completes.
            isLoading.value = false
            resultState.value = response

            // Runs on success and failure alike, so the username is stored even when sign-in
            // fails.
            SessionUtils.putStringPref(
                "pref_phone_number",
                loginRequestState.value!!.username.toString()
            )
        }
    }
}
