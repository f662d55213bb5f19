/*
 * Ignores a null model. Otherwise it rebuilds the activity's color theme, saves the model as the
 * session, and opens the client preview with the activity's pending token, code and domain.
 */
package app.register

import app.files.SessionUtils
import app.model.MemberDataModel
import app.model.SessionPrefsWriter
import app.belnotra.openPreviewClient
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity

class ThemeConfigObserver(
    private val activity: PublicRegisterActivity
) : (MemberDataModel?) -> Unit {
    override fun invoke(themeConfig: MemberDataModel?) {
        themeConfig ?: return

        activity.colorTheme = SessionUtils.buildThemeConfig()
        SessionPrefsWriter.saveSession(themeConfig)

        activity.openPreviewClient(activity.pendingToken,
            activity.pendingCode,
            activity.pendingDomain,
            activity.resultLauncher
        )
    }
}
