/*
 * Ignores a null member. Otherwise it assigns SessionUtils.buildThemeConfig() to memberData and
 * saves the member session. It then calls openPreviewClient with the activity's pending owner id,
 * name and token fields and its result launcher.
 */
package app.main

import app.belnotra.openPreviewClient
import app.files.SessionUtils
import app.model.MemberDataModel
import app.model.SessionPrefsWriter
import com.telvatix.elibrary.android.features.main.MainActivity

class SessionResponseHandler(private val activity: MainActivity) : (MemberDataModel?) -> Unit {
    override fun invoke(member: MemberDataModel?) {
        if (member != null) {

            activity.memberData = SessionUtils.buildThemeConfig()
            SessionPrefsWriter.saveSession(member)
            activity.openPreviewClient(
                clientPrefix = activity.pendingOwnerId,
                clientName = activity.pendingOwnerName,
                logoUrl = activity.pendingOwnerToken,
                activity.resultLauncher
            )
        }
    }
}
