/*
 * Refreshes the session with a refresh token and passes the result to an optional callback,
 * bracketing the work with mainVm.isRefreshing. It raises the flag on the main thread, sends the
 * request, and either saves the session or parses the error body. Any throwable is caught into the
 * result message. Unlike refreshTokenCoroutine, it stores the access token before switching to the
 * main thread and applies no 909 override.
 */
package app.main

import app.api.ApiClient
import app.belnotra.cacheEbookReaderBanner
import app.media.JsonParser
import app.model.MemberDataModel
import app.model.saveSession
import app.models.ResponseModel
import app.session.SessionPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshTokenTaskCoroutine(
    refreshToken: String,
    mainVm: MainViewModel,
    callback: ((ResponseModel<MemberDataModel>) -> Unit)?
){
    // The flag is raised before the request so observers see the refresh in progress, and the
    // finally block always lowers it.
    withContext(Dispatchers.Main) {
        mainVm.isRefreshing.value = true
    }

    var result: ResponseModel<MemberDataModel> = ResponseModel()

    try {
        val response = ApiClient.signinApi().getRefreshToken(refreshToken)
        if (response.isSuccessful){
            // A successful response with a null body throws here, and the catch turns that into
            // the result message.
            response.body()!!.let {
                it.data?.apply {
                    this.saveSession()
                }
                mainVm.cacheEbookReaderBanner()
                result = it
            }

        } else{
            response.errorBody()?.let { responseBody ->
                val errorResponse = JsonParser.parseResponse<MemberDataModel>(responseBody.charStream())
                errorResponse?.let {
                    result = it
                }
            }
        }

    } catch (err: Throwable){
        err.printStackTrace()
        result.message = err.message
    } finally {
        // Only data with a user token updates the stored access token, so a failed refresh keeps
        // the previous one.
        val token = result.data?.userToken
        token?.apply {
            SessionPrefs.putPref("pref_access_token", this)
        }

        withContext(Dispatchers.Main) {
            mainVm.isRefreshing.value = false
            // After a throw, the callback receives an empty result whose only field set is the
            // message.
            callback?.invoke(result)
        }
    }
}
