/*
 * Turns the SSO-URL response into the next step of single sign-on. On success with both the SSO
 * URL and the redirect URL present, it launches the web-view login screen through the activity's
 * ssoLauncher, passing both URLs as extras. If either URL is missing, it toasts a warning naming
 * the client. Failures toast the server message when there is one.
 */
package app.login

import android.content.Intent
import api.response.SsoUrlResponse
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity
import com.telvatix.elibrary.android.features.login.SsoLoginWebViewActivity

class SsoResultHandler : (SsoUrlResponse?) -> Unit {
    private lateinit var activity: SingleSignOnActivity
    constructor(activity: SingleSignOnActivity) {
        this.activity = activity
    }
    override fun invoke(response: SsoUrlResponse?) {
        response?.let {
            if (it.status == true) {
                val clientName = it.clientName
                val ssoData = it.data
                val redirectUrl = ssoData?.redirectUrl
                val ssoUrl = ssoData?.ssoUrl
                // Both URLs are required. For example, an ssoUrl with a null redirectUrl goes to
                // the warning, and clientName in that warning may itself be null.
                if (ssoUrl != null && redirectUrl != null) {
                    val ssoIntent = Intent(
                        activity,
                        SsoLoginWebViewActivity::class.java
                    )
                    ssoIntent.putExtra("client-sso-url", ssoUrl)
                    ssoIntent.putExtra("client-redirect-url", redirectUrl)
                    // The outcome is delivered to ssoLauncher's result callback, not to this
                    // handler.
                    activity.ssoLauncher.launch(ssoIntent)
                } else {
                    val errorMessage = activity.getString(R.string.warning_invalid_sso_url, clientName)
                    activity.showToast(errorMessage)
                }
            } else {
                val errorMessage = it.message
                if (errorMessage != null) {
                    activity.showToast(errorMessage)
                }
            }
        }
    }
}
