package app.main

import api.response.ActiveDevicesResponseModel
import app.media.runIfValid
import app.media.hasText
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Runs [RefreshMainScreen] through [runIfValid] when the active devices response has an error code
 * accepted by [hasText].
 */
internal class OpenAfterValidCheck(private val activity: MainActivity) : (ActiveDevicesResponseModel?) -> Unit {
    override fun invoke(response: ActiveDevicesResponseModel?) {
        val code = response?.errorCode
        // A null response or null error code is ignored. Only codes accepted by hasText trigger
        // the gated data reset.
        if (code != null && hasText(code)) {
            runIfValid(activity, RefreshMainScreen(activity))
        }
    }
}
