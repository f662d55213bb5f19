/*
 * Refreshes the session token for a member id. A successful reply saves its member data to session
 * prefs and caches the reader banner before being kept. An error reply is parsed from its body,
 * and an exception records its message. Afterwards, on the main dispatcher, any returned user
 * token is stored as the access token preference, and the result is posted to permissionEvent.
 */
package app.main

import app.api.ApiClient
import app.belnotra.cacheEbookReaderBanner
import app.media.JsonParser
import app.model.MemberDataModel
import app.model.SessionPrefsWriter
import app.models.ResponseModel
import app.session.SessionPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun selectedClientTokenCoroutine(
    memberid: String,
    sessionExpired: String,
    mainVm: MainViewModel,
) {
    var resModel = ResponseModel<MemberDataModel>()
    try {
        val res = ApiClient.signinApi().getRefreshToken(memberid)
        if (res.isSuccessful()) {
            val resModel2 = res.body()!!
            resModel2.data?.let { SessionPrefsWriter.saveSession(it) }
            mainVm.cacheEbookReaderBanner()
            resModel = resModel2
        } else {
            res.errorBody()?.let { errBody ->
                val parser = JsonParser.parseResponse<MemberDataModel>(errBody.charStream())
                // When parsing yields null, the empty default model is what gets posted.
                if (parser != null) resModel = parser
            }
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
        resModel.message = ex.message
    } finally {
        val token = resModel.data?.userToken
        // Error code 909 swaps the message for the session-expired text that the caller resolved.
        if (resModel.errorCode == "909") resModel.message = sessionExpired

        withContext(Dispatchers.Main) {
            if (token != null) SessionPrefs.putPref("pref_access_token", token)
            mainVm.permissionEvent.value = resModel
        }
    }
}
