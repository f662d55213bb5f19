/*
 * Stateless helpers that let fragments set the sample button's state and reach the hosting
 * activity for the return dialog, book cover, content details and OTP screens. Every helper that
 * uses the activity or context checks isAdded first, because requireActivity and requireContext
 * throw on a detached fragment. Most of them then act only when the activity is a HostActivity.
 * The sample-button helpers look up btnSample in the fragment's view and do nothing when the view
 * or the button is missing, and updateSampleButton chooses among hiding, disabling and enabling
 * it.
 */
package app.belnotra

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import api.response.OtpChangePasswordResponseModel
import app.host.HostActivity
import app.content.ContributorRole
import app.content2.ContentModel
import app.content3.License
import app.home.HomeFragment
import app.rental.ui.applyOutlineColor
import app.rental.ui.disableSampleButton
import app.settings.SettingsFragment
import app.util.DimensionUtils
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.cover.BookCoverActivity
import mathutil.resolveColor

object FragmentActions {

    fun disableSampleButton(fragment: Fragment) {
        try {
            val button = fragment.view?.findViewById<Button>(R.id.btnSample)
            button?.apply {
                isEnabled = false
                // Inside apply, this no-argument call resolves to the imported Button extension,
                // not to this object's function.
                disableSampleButton()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the fragment is not added or its activity is not a HostActivity.
     */
    fun getLicenseLabel(fragment: Fragment, contributorRole: ContributorRole): String? {
        var title: String? = null
        if (fragment.isAdded) {
            title = fragment.requireActivity().let {
                if (it is HostActivity) {
                    DimensionUtils.getLabel(it, contributorRole)
                } else null
            }
        }
        return title
    }

    fun hideSampleButton(fragment: Fragment) {
        try {
            val button = fragment.view?.findViewById<Button>(R.id.btnSample)
            button?.apply {
                visibility = View.GONE
                isEnabled = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    
    /**
     * A null model leaves the button untouched. For example, licenseType "Free" hides it. A paid
     * item whose contentId is in samples is disabled. A paid item with null samples counts as not
     * sampled, so it is enabled and outlined in colorPrimary.
     */
    fun updateSampleButton(fragment: Fragment, contentModel: ContentModel?, samples: List<String>?) {
        if (contentModel == null) return
        val litaral = listOf("Free", "Private")
        if (contentModel.licenseType in litaral) {
            hideSampleButton(fragment)
        } else {
            val sampled = samples?.contains(contentModel.contentId) == true
            if (sampled) {
                disableSampleButton(fragment)
            } else {
                try {
                    val button = fragment.view?.findViewById<Button>(R.id.btnSample)
                    button?.apply {
                        isEnabled = true
                        val color = resources.resolveColor(R.color.colorPrimary)
                        applyOutlineColor(color)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic fun showReturnEbook(fragment: Fragment, name: String, action: () -> Unit) {
        if (fragment.isAdded) {
            // Only attached fragments show the dialog; otherwise the call does nothing.
            DialogUtils.showReturnEbookDialog(fragment.requireContext(), name, action)
        }
    }

    fun openBookCover(
        fragment: HomeFragment,
        license: License,
        sharedView: View,
        decryptKey: String?,
        valueDetect: Boolean,
        primaryColor: String?,
        expireDate: Long,
    ) {
        if (fragment.isAdded) {
            val host = (fragment.requireActivity() as? HostActivity)
            if (host != null) {
                val bookId = license.licenseId
                val bookCover = license.coverImage
                val transitionName = ViewCompat.getTransitionName(sharedView)
                // Without a transition name on sharedView, no activity starts, since the scene
                // transition needs one.
                if (transitionName != null) {
                    val intent = Intent(host, BookCoverActivity::class.java)
                    // The receiving activity has to read the extras under these exact string keys;
                    // decryptKey and primaryColor may be stored as null.
                    val bundle = Bundle().apply {
                        putString("book-cover-transition", transitionName)
                        putString("epub-decrypt-key", decryptKey)
                        putString("book-cover-image", bookCover)
                        putString("book-id", bookId)
                        putBoolean("getValueDetect", valueDetect)
                        putString("getPrimaryColor", primaryColor)
                        putLong("getExpireDate", expireDate)
                    }
                    intent.putExtras(bundle)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(host, sharedView, transitionName)
                    host.startActivity(intent, options.toBundle())
                }
            }
        }
    }

    fun openBook(
        fragment: Fragment,
        item: ContentModel?,
        keys: List<String>?,
        view: View,
        launcher: ActivityResultLauncher<Intent>
    ) {
        if (fragment.isAdded) {
            fragment.requireActivity().let {
                // The item, keys, view and launcher pass to the host unchanged.
                if (it is HostActivity) it.openContentDetails(item, keys, view, launcher)
            }
        }
    }

    fun launchRequest(fragment: SettingsFragment, email: String?, refCode: String?, transactionDate: Long?, identNumber: String?, launcher: ActivityResultLauncher<Intent>) {
        if (fragment.isAdded) {
            // The fields are remapped: email becomes uid, refCode becomes referenceCode,
            // transactionDate becomes expireDate, and identNumber becomes otp.
            val responseModel = OtpChangePasswordResponseModel.OtpResponseModel(uid = email, referenceCode = refCode, expireDate = transactionDate, otp = identNumber)
            fragment.requireActivity().let {
                if (it is HostActivity) it.openOtp(launcher, responseModel)
            }
        }
    }
}
