/*
 * Requests the SSO pre-logout URL: it raises loading on the main thread, calls the pre-logout
 * endpoint, then clears loading and publishes the result to profileState. An error response is
 * parsed from its body, and a thrown error publishes the starting response with the exception
 * message set.
 */
package app.settings

import api.response.SsoUrlResponse
import app.progress.createApi
import app.session.SessionPrefs
import com.google.android.gms.internal.measurement.oa_2
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsViewModel.getSsoLogoutUrl() {


        withContext(Dispatchers.Main){
            loading.value = true
        }

        // makes sure the session preferences are initialized
        SessionPrefs.prefs
        // This starting value, built from oa_2.c(), is what gets published when the call throws or
        // when an error response has no body.
        var response = SsoUrlResponse(oa_2.c())
        try {
            val api = createApi()
            val networkResponse = api.getPreLogout()
            if (networkResponse.isSuccessful){
                response = networkResponse.body()!!
            }else {
                val errorBody = networkResponse.errorBody()
                if (errorBody != null) {
                    response =  Gson().fromJson(errorBody.charStream(), SsoUrlResponse::class.java)
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            response.message = ex.message
        } finally {
            withContext(Dispatchers.Main) {
                // Loading ends once the request has finished.
                loading.value = false
                profileState.value = response
            }
        }

}
