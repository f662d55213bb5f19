/*
 * Reads the stored terms value at click time and sends it to the same showTermsOfUse viewer the
 * privacy button uses.
 */
package home

import android.view.View
import android.webkit.URLUtil
import app.belnotra.showTermsOfUse
import app.files.SessionUtils
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

/**
 * The onboarding terms button: shows the server's terms of use (stored by TermsOfUseLoader), as a
 * page when the stored value is a URL, else as HTML.
 */
class TermsClickListener(val kind: Int, val activity: OnboardingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val terms = SessionUtils.getTermsOfUseUrl()
        // URLUtil.isValidUrl picks the branch: a URL becomes the first argument, any other
        // non-empty text the second, and an empty value reaches showTermsOfUse as two nulls.
        if (URLUtil.isValidUrl(terms)) activity.showTermsOfUse(terms, null)
        else activity.showTermsOfUse(null, terms.ifEmpty { null })
    }
}
