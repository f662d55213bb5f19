/*
 * Exchanges a refresh token for a new session and publishes the outcome through MainViewModel. A
 * successful body is saved as the session and becomes the result. An error body is parsed into the
 * result, and any thrown error leaves an empty result carrying the exception message. The finally
 * block always posts isPremium and refreshEvent on the main thread and stores the access token
 * when one came back.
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

internal suspend fun refreshTokenCoroutine(refreshToken: String, errMsg: String, vm: MainViewModel, isRefresh: Boolean){

    // The result starts empty so the finally block has something to post even when the call throws
    // early.
    var result: ResponseModel<MemberDataModel> = ResponseModel()
    try {
        val response = ApiClient.signinApi().getRefreshToken(refreshToken)

        if (response.isSuccessful){
            // A successful response with a null body throws here and is caught below, which posts
            // the empty result with that error's message.
            response.body()!!.let {
                it.data?.apply {
                    this.saveSession()
                }
                vm.cacheEbookReaderBanner()
                result = it
            }
        } else {
            // If the error body is missing or fails to parse, the result stays empty with no
            // message.
            response.errorBody()?.let { responseBody ->
                val errorResponse = JsonParser.parseResponse<MemberDataModel>(responseBody.charStream())
                errorResponse?.let {
                    result = it
                }
            }
        }

    }catch (err: Throwable){
        err.printStackTrace()
        result.message = err.message
    } finally {
        var accessToken = result.data?.userToken
        // Error code 909 shows the caller's message instead of the server's
        if (result.errorCode == "909") result.message = errMsg

        withContext(Dispatchers.Main) {
            // isPremium comes from the isRefresh argument, not from the response.
            vm.isPremium.value = isRefresh
            vm.refreshEvent.value = result

            // The token is stored after refreshEvent is set, within the same main-thread block.
            accessToken?.apply {
                SessionPrefs.putPref("pref_access_token", this)
            }
        }
    }
}
