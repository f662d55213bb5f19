/*
 * Ends the SSO web-view screen with RESULT_OK, returning the client info, SSO token, code and pdpa
 * flag as extras under fixed keys. Any of these values may be null.
 */
package app.login

import android.app.Activity
import android.content.Intent
import com.telvatix.elibrary.android.features.login.SsoLoginWebViewActivity

fun ssoReturnCoroutine(activity: SsoLoginWebViewActivity, clientInfo: String?, ssoToken: String?, code: String?, pdpa: Boolean?) {
    with(activity) {
        val returnIntent = Intent()
        returnIntent.putExtra("client-return-client-info", clientInfo)
        returnIntent.putExtra("client-return-sso-token", ssoToken)
        returnIntent.putExtra("client-return-code", code)
        returnIntent.putExtra("client-return-pdpa", pdpa)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
