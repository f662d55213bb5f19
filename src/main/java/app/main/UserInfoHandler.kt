/*
 * Restarts MainActivity through runOnActivity whenever a user-info StatusResponse carries a
 * non-empty error code. A null response, a null code or an empty code leaves the activity
 * untouched.
 */
package app.main

import app.belnotra.runOnActivity
import app.models.StatusResponse
import app.media.StringUtils
import com.telvatix.elibrary.android.features.main.MainActivity

class UserInfoHandler(
    private val activity: MainActivity
) : (StatusResponse?) -> Unit {
    override fun invoke(response: StatusResponse?) {
        response?.errorCode?.let {
            if (StringUtils.isNotEmpty(it)) {
                activity.runOnActivity {
                    activity.restartActivity()
                }
            }
        }
    }
}
