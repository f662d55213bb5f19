package app.main

import api.response.GetMemberProfilesResponseModel
import app.media.runIfValid
import app.media.hasText
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Runs [ValidResultAction] through [runIfValid] when the response has an error code accepted by [hasText].
 */
internal class OpenOnValidResult(private val activity: MainActivity) : (GetMemberProfilesResponseModel?) -> Unit {
    override fun invoke(target: GetMemberProfilesResponseModel?) {
        val code = target?.errorCode
        // A null response or null error code does nothing. Only a code accepted by hasText leads
        // to the gated action.
        if (code != null && hasText(code)) {
            runIfValid(activity, MainActivityHelperCall(activity))
        }
    }
}
