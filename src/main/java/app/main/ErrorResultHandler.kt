/*
 * Acts on an SSO URL result only when it is null or unsuccessful. An error code that requires a
 * reset wipes the app data; otherwise the server message is toasted.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity
import api.response.SsoUrlResponse
import app.belnotra.resetAppData
import app.media.isResetRequired
import app.media.showToast

private class ErrorResultHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(r: Any?) {
        val response = r as SsoUrlResponse?
        if (response == null || response.status != true) {
            // A null response gives false here, so a null result leads to no action at all.
            val resetRequired = response?.errorCode?.isResetRequired() ?: false
            if (resetRequired) {
                activity.resetAppData()
            } else if (response != null) {
                response.message?.let {
                    activity.showToast(it)
                }
            }
        }
    }

}
