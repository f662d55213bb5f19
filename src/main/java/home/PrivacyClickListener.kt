/*
 * Reads the stored privacy value on every click, so a later update is picked up without rebuilding
 * the listener.
 */
package home

import android.view.View
import android.webkit.URLUtil
import app.belnotra.showTermsOfUse
import app.files.SessionUtils
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

/**
 * The onboarding privacy button: shows the server's privacy policy (stored by
 * GetPrivacyPolicyTask), as a page when the stored value is a URL, else as HTML.
 */
class PrivacyClickListener(val kind: Int, val activity: OnboardingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val privacy = SessionUtils.getPrivacyPolicyUrl()
        if (URLUtil.isValidUrl(privacy)) activity.showTermsOfUse(privacy, null)
        else activity.showTermsOfUse(null, privacy.ifEmpty { null })
    }
}
