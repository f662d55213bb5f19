/*
 * Handles a member information update response. On success it stores the returned user token as
 * the access token preference and shows a fixed confirmation toast; on failure it shows the server
 * message.
 */
package app.information

import api.response.UpdateMemberInformationResponseModel
import app.media.hideKeyboard
import app.media.showToast
import app.session.SessionPrefs
import com.telvatix.elibrary.android.information.InformationActivity

class LoginResultHandler(
    private val activity: InformationActivity
) : (UpdateMemberInformationResponseModel?) -> Unit {
    override fun invoke(result: UpdateMemberInformationResponseModel?) {
        if (result?.status == true) {
            // A successful response without a token stores nothing and shows no toast.
            result.data?.userToken?.let { token ->
                SessionPrefs.putPref("pref_access_token", token)
                activity.showToast(
                    "\u0e2d\u0e31\u0e1b\u0e40\u0e14\u0e15\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22"
                )
            }
        } else {
            result?.message?.let {
                activity.showToast(it)
            }
        }
        // The keyboard is hidden in every case, including a null result.
        activity.hideKeyboard(null)
    }
}
