/*
 * Top-level extension functions on HostActivity and ThemedActivity that turn screen parameters
 * into Intent extras and start the matching activity. Each opener packs its arguments into a
 * Bundle under fixed string keys, which the target activity must read back under the same keys.
 * Some openers start the activity directly, some go through a caller-supplied
 * ActivityResultLauncher so the caller gets a result, and some add a shared-element or slide
 * animation. The remaining helpers show dialogs, toggle the keyboard, swap fragments, prompt for
 * an in-app review, or wipe local data and return to the logged-out flow.
 */
package app.belnotra

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.request.OtpRegisterRequestBody
import app.content.LicenseType
import app.content2.ContentModel
import app.files.ReviewPrefsHolder
import app.files.SessionUtils
import app.host.HostActivity
import app.listeners.ThemedActivity
import app.listeners.showTwoButtonDialog
import app.media.hasPlayServices
import app.rental.ui.showConfirmDialog
import app.session.SessionPrefs
import api.response.ClientCategoryResponse
import api.response.ClientListResponse
import api.response.ActiveDevicesResponseModel
import api.response.ContentsPage
import api.response.ContentsResponse
import api.response.GetCategoryResponse
import api.response.GetPodcastSubcategoryResponseModel
import api.response.GetVideoSubcategoryResponseModel
import api.response.OtpChangePasswordResponseModel
import com.google.android.play.core.review.ReviewManagerFactory
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.books.AllBooksActivity
import com.telvatix.elibrary.android.features.contents.ContentListActivity
import com.telvatix.elibrary.android.features.library.category.CategoriesActivity
import com.telvatix.elibrary.android.features.library.category.CategoryActivity
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastSubcategoryActivity
import com.telvatix.elibrary.android.features.library.client.subcategory.ClientSubcategoryActivity
import com.telvatix.elibrary.android.features.library.client.video.VideoListActivity
import com.telvatix.elibrary.android.features.library.client.video.VideoSubcategoryActivity
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.otp.OtpActivity
import com.telvatix.elibrary.android.features.password.ChangePasswordActivity
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity
import com.telvatix.elibrary.android.features.register.TermsOfUseActivity
import com.telvatix.elibrary.android.features.sets.SetContentsActivity
import com.telvatix.elibrary.android.features.sets.SetTypeActivity
import com.telvatix.elibrary.android.features.sponsor.SponsorListActivity
import com.telvatix.elibrary.android.features.sponsor.SponsorSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hides the sample button and disables it so it cannot be tapped; if the layout has no such view,
 * findViewById returns null and the block is skipped.
 */
fun HostActivity.hideSampleButton() {
    try {
        findViewById<Button>(R.id.btnSample)?.apply {
            visibility = View.GONE
            isEnabled = false
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

/**
 * Opens the client preview through the given launcher, so the result comes back to whoever
 * registered that launcher; null prefix, name or logo are stored as null extras.
 */
fun ThemedActivity.openPreviewClient(
    clientPrefix: String?,
    clientName: String?,
    logoUrl: String?,
    launcher: ActivityResultLauncher<Intent>
) {
    launcher.launch(
        Intent(this, PreviewClientActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString("data-prefix", clientPrefix)
                putString("data-key_data_clientName", clientName)
                putString("data-logo", logoUrl)
            })
        }
    )
}

/**
 * Wipes session preferences, databases and files but keeps the user's accepted-terms state, then
 * goes back to onboarding.
 */
fun HostActivity.resetAppData(){
    // kept across the preference reset below
    val acceptedTerms = SessionPrefs.getAcceptedTerms()
    // The colour preference is blanked through SessionPrefs before the raw preference file is
    // cleared.
    SessionPrefs.putPref("pref_color_primary", "")
    // apply() writes the cleared preferences asynchronously, but the in-memory state is empty as
    // soon as this returns.
    SessionUtils.prefs.edit().clear().apply()
    // A fresh CoroutineScope is not tied to the activity lifecycle, so the database clear keeps
    // running on the IO pool even if this activity is destroyed; the new scope is passed in along
    // with the activity.
    CoroutineScope(Dispatchers.IO).launch {
        LoggedOutDatabaseClear(this, this@resetAppData)()
    }
    // Navigation runs on the main dispatcher because it starts activities; it is queued
    // independently of the IO clear, so neither waits for the other.
    CoroutineScope(Dispatchers.Main).launch {
        LoggedOutNavigation(this, null, this@resetAppData)()
    }
    // Both launches return immediately, so the accepted-terms flag is written back straight after
    // the clear, without waiting for the database clear or the navigation to finish.
    SessionPrefs.saveAcceptedTerms(acceptedTerms)
}

/**
 * Swaps the fragment shown in fragmentContainer; commit() throws IllegalStateException if the
 * activity state is already saved, and the catch then only logs it, leaving the old fragment in
 * place.
 */
fun HostActivity.replaceFragment(fragment: Fragment) {
    try {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, fragment)
            commit()
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

/**
 * Opens the category list in free-content mode; the preview flag and client prefix tell the target
 * which client's free catalogue to show.
 */
fun HostActivity.openFreeCategories(pageTitle: String?, isPreview: Boolean, clientPrefix: String?) {
    val b = Bundle().apply {
        putString("categories-page-title", pageTitle)
        // Always true here, which separates this entry point from other ways of opening
        // CategoriesActivity.
        putBoolean("categories-free-content", true)
        putBoolean("categories-free-preview", isPreview)
        putString("categories-free-prefix", clientPrefix)
    }
    Intent(this, CategoriesActivity::class.java).apply {
        putExtras(b)
        startActivity(this)
    }
}

/**
 * Opens a single category; the license type is fixed to "Private" whatever content type is passed.
 */
fun HostActivity.openCategory(contentType: String, title: String?) {
    val b = Bundle().apply {
        putString("category-license-type", "Private")
        putString("category-type", contentType)
        putString("category-page-title", title)
    }
    Intent(this, CategoryActivity::class.java).apply {
        putExtras(b)
        startActivity(this)
        // overridePendingTransition must follow startActivity immediately to apply the
        // right-to-left slide to the transition just started.
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

/**
 * Picks a details screen from the content type and launches it through the launcher; a null
 * content does nothing. For example, "podcast" opens PodcastDetailsActivity, "video" opens
 * VideoDetailsActivity, and "ebook" (any other value) falls through to openBookDetails.
 */
fun HostActivity.openContentDetails(
    content: ContentModel?,
    presetContentIds: List<String>?,
    animView: View?,
    launcher: ActivityResultLauncher<Intent>,
) {
    // Audiobooks share the podcast details screen; only the book path uses presetContentIds.
    content?.let {
        if (it.contentType == "audioBook" || it.contentType == "podcast") {
            Intent(this, PodcastDetailsActivity::class.java).apply {
                val b = Bundle().apply {
                    putParcelable("podcast-init-data", it)
                }
                // A shared-element transition is used only when animView exists and carries a
                // transition name; otherwise a plain launch is made.
                val transitionName = animView?.let { ViewCompat.getTransitionName(it) }
                transitionName?.let { tn ->
                    b.putString("podcast-transition-name", tn)
                    putExtras(b)
                    // animView!! cannot be null here, because a non-null transition name can only
                    // come from a non-null animView; this inside apply is the Intent and
                    // this@openContentDetails is the activity.
                    launcher.launch(
                        this,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this@openContentDetails, animView!!, tn)
                    )
                } ?: run {
                    putExtras(b)
                    launcher.launch(this)
                }
            }

        } else if (it.contentType == "video") {
            // The video screen reads its content under "key-content-details", not under the
            // podcast key.
            Intent(this, VideoDetailsActivity::class.java).apply {
                val b = Bundle().apply {
                    putParcelable("key-content-details", it)
                }
                val transitionName = animView?.let { ViewCompat.getTransitionName(it) }
                transitionName?.let { tn ->
                    b.putString("video-transition-name", tn)
                    putExtras(b)
                    launcher.launch(
                        this,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this@openContentDetails, animView!!, tn)
                    )
                } ?: run {
                    putExtras(b)
                    launcher.launch(this)
                }
            }

        } else {
            // The license type comes from the content's own licenseType string; a null value, or
            // one that LicenseType.LOOKUP.find does not match, falls back to RENT.
            openBookDetails(
                it,
                presetContentIds,
                animView,
                it.licenseType?.let { type -> LicenseType.LOOKUP.find(type) } ?: LicenseType.RENT
            )
        }
    }
}

/**
 * Starts BookDetailsActivity directly rather than through a launcher, so no result is returned to
 * the caller; any failure while starting is logged and swallowed.
 */
fun HostActivity.openBookDetails(
    book: ContentModel?,
    presetContentIds: List<String>?,
    animView: View?,
    licenseType: LicenseType
) {
    // Computed before the Bundle is built, because the branch below decides whether a
    // transition-name extra is added.
    val transitionName = animView?.let { ViewCompat.getTransitionName(it) }

    val b = Bundle().apply {
        putParcelable("key-content-details", book)
        putString("license-type", licenseType.value)
        // The preset ids key is left out entirely when presetContentIds is null, rather than
        // stored as null.
        presetContentIds?.let { putStringArrayList("key-preset-content-ids", ArrayList(it)) }
    }
    try {
        Intent(this, BookDetailsActivity::class.java).apply {
            // With a transition name the shared-element animation is passed as the options Bundle;
            // animView is non-null whenever transitionName is.
            if (transitionName != null) {
                b.putString("book-transition-name", transitionName)
                putExtras(b)
                startActivity(
                    this,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this@openBookDetails, animView!!, transitionName
                    ).toBundle()
                )
            } else {
                putExtras(b)
                startActivity(this)
            }
        }
    } catch (t: Throwable) {
        // A failed start, such as a Parcelable that cannot be written, is only logged and the user
        // stays on the current screen.
        t.printStackTrace()
    }
}

/**
 * Only the first book of the list is sent; an empty list sends a null content. License type is
 * fixed to "Private".
 */
fun HostActivity.openPrivateBookDetails(books: List<ContentModel>, presetContentId: String?) {
    // A single preset id becomes a one-element list; a null id stores a null list under the key.
    val presetContentIds = presetContentId?.let { arrayListOf(it) }
    Intent(this, BookDetailsActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable("key-content-details", books.firstOrNull())
            putString("license-type", "Private")
            putStringArrayList("key-preset-content-ids", presetContentIds)
        }
        putExtras(b)
        startActivity(this)
    }
}

/**
 * Unlike openContentDetails, the animation depends only on animView being non-null; a view without
 * a transition name uses "" as both the extra and the shared-element name.
 */
fun HostActivity.openPodcastDetails(podcastData: ContentModel?, animView: ImageView?) {
    val transitionName = animView?.let { ViewCompat.getTransitionName(it) } ?: ""
    Intent(this, PodcastDetailsActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable("podcast-init-data", podcastData)
            putString("podcast-transition-name", transitionName)
        }
        putExtras(b)
        // With a view, the scene transition options are passed as a Bundle; without one, the
        // activity starts with no options.
        animView?.let {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this@openPodcastDetails,
                it,
                transitionName
            )
            startActivity(this, options.toBundle())
        } ?: run { startActivity(this) }
    }
}

/**
 * Same pattern as openPodcastDetails, with the video screen's keys; the transition name falls back
 * to "" when the view has none.
 */
fun HostActivity.openVideoDetails(video: ContentModel, animView: View?) {
    val transitionName = animView?.let { ViewCompat.getTransitionName(it) } ?: ""
    Intent(this, VideoDetailsActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable("key-content-details", video)
            putString("video-transition-name", transitionName)
        }
        putExtras(b)
        animView?.let {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this@openVideoDetails,
                it,
                transitionName
            )
            startActivity(this, options.toBundle())
        } ?: run { startActivity(this) }
    }
}

/**
 * Hands a whole ContentsResponse to the all-books screen together with license, client prefix and
 * preview flag, then slides it in from the right.
 */
fun ThemedActivity.openAllBooks(
    response: ContentsResponse?,
    licenseType: LicenseType,
    clientPrefix: String?,
    isPreview: Boolean
) {
    Intent(this, AllBooksActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable("all-books", response)
            putString("license-type", licenseType.value)
            putString("client-prefix", clientPrefix)
            putBoolean("key-preview", isPreview)
        }
        putExtras(b)
        startActivity(this)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

/**
 * Opens a content list through the launcher so the caller receives its result; the section title
 * from the page doubles as the screen title.
 */
fun ThemedActivity.openContentList(
    contentsPage: ContentsPage,
    launcher: ActivityResultLauncher<Intent>,
    isPreview: Boolean,
    prefix: String
) {
    Intent(this, ContentListActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable("initial-contents", contentsPage)
            putString("page-title", contentsPage.sectionTitle)
            putBoolean("initial-preview", isPreview)
            putString("key-prefix", prefix)
        }
        putExtras(b)
        launcher.launch(this)
    }
}

/**
 * Passes a preset list of podcasts plus a title; a null list is stored as a null extra.
 */
fun HostActivity.openPodcastList(library: String?, data: ArrayList<ContentModel>?) {
    Intent(this, PodcastListActivity::class.java).apply {
        val b = Bundle().apply {
            putString("page-title", library)
            putParcelableArrayList("podcast-preset", data)
        }
        putExtras(b)
        startActivity(this)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

/**
 * Only categoryId is required; the title and preloaded subcategories default to null when the
 * caller does not have them.
 */
fun HostActivity.openPodcastSubcategory(
    categoryId: String,
    categoryTitle: String? = null,
    subcategories: GetPodcastSubcategoryResponseModel.CategoryData? = null
) {
    Intent(this, PodcastSubcategoryActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable("subcategories", subcategories)
            putString("category-id", categoryId)
            putString("category-title", categoryTitle)
        }
        putExtras(b)
        startActivity(this)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

fun HostActivity.openVideoList(libraryName: String?, data: ArrayList<ContentModel>?) {
    Intent(this, VideoListActivity::class.java).apply {
        val b = Bundle().apply {
            putString("page-title", libraryName)
            putParcelableArrayList("video-preset", data)
        }
        putExtras(b)
        startActivity(this)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

/**
 * Like openPodcastSubcategory but without a title; subcategories may be null.
 */
fun HostActivity.openVideoSubcategory(
    categoryId: String,
    subcategories: GetVideoSubcategoryResponseModel.VideoCategory?
) {
    Intent(this, VideoSubcategoryActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable("subcategories", subcategories)
            putString("category-id", categoryId)
        }
        putExtras(b)
        startActivity(this)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

/**
 * Opens a client's subcategory screen; category data and title are optional and default to null.
 */
fun HostActivity.openClientSubcategory(
    categoryId: String,
    categoryData: ClientCategoryResponse.ClientCategory? = null,
    pageTitle: String? = null
) {
    Intent(this, ClientSubcategoryActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable("category-details", categoryData)
            putString("category-id", categoryId)
            putString("page-title", pageTitle)
        }
        putExtras(b)
        startActivity(this)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

/**
 * The subcategory grid data is stored under "category-details", and the page title under
 * "category-name".
 */
fun HostActivity.openSubcategory(
    categoryId: String,
    licenseType: LicenseType,
    subCategoryGridItemBinding: GetCategoryResponse.CategoryData? = null,
    clientPrefix: String? = null,
    pageTitle: String? = null,
    isPreview: Boolean = false
) {
    Intent(this, SubcategoryActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable(
                "category-details",
                subCategoryGridItemBinding
            )
            putString("license-type", licenseType.value)
            putString("category-id", categoryId)
            putString("client-prefix", clientPrefix)
            putString("category-name", pageTitle)
            putBoolean("category-preview", isPreview)
        }
        putExtras(b)
        startActivity(this)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

/**
 * Starts public registration with the client lists and an optional location.
 */
fun HostActivity.openPublicRegister(
    nonPublicClientList: List<ClientListResponse.Client?>?,
    publicClientList: List<ClientListResponse.Client?>?,
    location: Location?
) {
    Intent(this, PublicRegisterActivity::class.java).apply {
        // Null entries are removed before the list goes into the Intent; a null list leaves its
        // key absent.
        nonPublicClientList?.let {
            val arrayList = ArrayList(it.filterNotNull())
            putParcelableArrayListExtra("non-public-client-list", arrayList)
        }
        publicClientList?.let {
            val arrayList = ArrayList(it.filterNotNull())
            putParcelableArrayListExtra("public-client-list", arrayList)
        }
        // Both coordinates come from the same optional Location, so they are either both taken
        // from it or both null.
        putExtra("public-register-longitude", location?.longitude)
        putExtra("public-register-latitude", location?.latitude)
        startActivity(this)
    }
}

/**
 * toggleSoftInputFromWindow shows the keyboard if it is hidden and hides it if it is shown; the
 * window token ties the request to the EditText's window.
 */
fun HostActivity.toggleKeyboard(editText: EditText) {
    try {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
            // SHOW_IMPLICIT and HIDE_NOT_ALWAYS make both directions non-forced, so the system may
            // ignore an explicitly opened keyboard when hiding.
            toggleSoftInputFromWindow(
                editText.windowToken,
                InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

/**
 * Requests the Play in-app review flow at most until a shown-timestamp is recorded; the completion
 * listener gets both the activity and the review manager to continue the flow.
 */
fun HostActivity.showReviewPopup() {
    // Without Play services the review API is not available, so nothing is shown.
    if (!this.hasPlayServices()) {
        return
    }
    // Any stored value above 0 under this key means the prompt was already shown, so it is not
    // requested again.
    if (ReviewPrefsHolder.prefs.getLong("user-review-popup-shown", 0L) > 0L) {
        return
    }
    var mainActivity: MainActivity? = null
    try {
        // Only MainActivity has the progress indicator, so other hosts skip this step.
        mainActivity = this as? MainActivity
        mainActivity?.let {
            (it.binding.titleText as ProgressBar).visibility = View.VISIBLE
        }
        // applicationContext is preferred when present, otherwise the activity itself is used.
        val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
        // requestReviewFlow is asynchronous; this method returns before the listener runs.
        reviewManager.requestReviewFlow()
            .addOnCompleteListener(ReviewPromptListener(this, reviewManager))
    } catch (t: Throwable) {
        // On any failure the progress shown above is hidden again so it does not stay on screen.
        t.printStackTrace()
        (this as? MainActivity)?.hideProgress()
    }
}

/**
 * The clients are copied into a new ArrayList because putParcelableArrayListExtra needs an
 * ArrayList of Parcelables.
 */
fun HostActivity.openSingleSignOn(clients: ArrayList<out Parcelable>) {
    Intent(this, SingleSignOnActivity::class.java).apply {
        putParcelableArrayListExtra("public-register-activity-key-clients", ArrayList(clients))
        startActivity(this)
    }
}

/**
 * When navigationData is null, no extras are added at all, so clientPrefix and isPreview are
 * dropped too.
 */
fun HostActivity.openSponsorList(
    navigationData: SponsorSummary? = null,
    clientPrefix: String? = null,
    isPreview: Boolean = false
) {
    Intent(this, SponsorListActivity::class.java).apply {
        navigationData?.let {
            val b = Bundle().apply {
                putString("arg-sponsor-type", it.type)
                putString("key-prefix", clientPrefix)
                putBoolean("key-preview", isPreview)
            }
            putExtras(b)
        }
        startActivity(this)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

/**
 * Restarts MainActivity as the only activity in a new task and finishes this one.
 */
fun HostActivity.restartToMain(registeredClients: List<ClientListResponse.Client?>?) {
    Intent(this, MainActivity::class.java).apply {
        // CLEAR_TASK removes every activity of the existing task, so back does not return to
        // earlier screens.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val b = Bundle().apply {
            putParcelableArrayList(
                "registered-clients",
                registeredClients?.let { ArrayList(it.filterNotNull()) }
            )
        }
        putExtras(b)
        startActivity(this)
        // finish() closes the current activity even though CLEAR_TASK already clears the task.
        finish()
    }
}

/**
 * If allSets is null, nothing is started at all, not even an empty screen.
 */
fun ThemedActivity.openSetType(
    pageTitle: String?,
    setType: String?,
    allSets: List<Parcelable?>?,
    clientPrefix: String?,
    preview: Boolean
) {
    allSets?.let {
        // Null entries are kept here, unlike openSetContents, which filters them out.
        val data = ArrayList(it.toMutableList())
        Intent(this, SetTypeActivity::class.java).apply {
            val b = Bundle().apply {
                putParcelableArrayList("all-set-data", data)
                putString("set-contents-page-title", pageTitle)
                putString("key-set-type", setType)
                putString("client-prefix", clientPrefix)
                putBoolean("key-preview", preview)
            }
            putExtras(b)
            startActivity(this)
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
    }
}

/**
 * Opens one set's contents with the page title, set id, client prefix and preview flag.
 */
fun ThemedActivity.openSetContents(
    pageTitle: String?,
    setId: String?,
    allContents: List<Parcelable?>?,
    clientPrefix: String?,
    isPreview: Boolean
) {
    Intent(this, SetContentsActivity::class.java).apply {
        val b = Bundle().apply {
            putString("set-contents-page-title", pageTitle)
            putString("set-id", setId)
            putString("client-prefix", clientPrefix)
            putBoolean("key-preview", isPreview)
            // Null items are dropped, and a null list leaves the contents key absent, which the
            // target must allow for.
            allContents?.let {
                putParcelableArrayList(
                    "set-contents-data",
                    ArrayList(it.filterNotNull())
                )
            }
        }
        putExtras(b)
        startActivity(this)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }
}

/**
 * Opens OTP entry through the launcher; every argument is optional, so callers pass only what
 * their flow needs, such as email update or QR code data.
 */
fun HostActivity.openOtp(
    launcher: ActivityResultLauncher<Intent>,
    data: OtpChangePasswordResponseModel.OtpResponseModel? = null,
    cdata: OtpRegisterRequestBody.Location2? = null,
    updateEmail: Boolean = false,
    qrCodeData: String? = null
) {
    Intent(this, OtpActivity::class.java).apply {
        val b = Bundle().apply {
            putParcelable("otp-activity-key-data", data)
            putParcelable("otp-activity-key-location", cdata)
            putBoolean("otp-activity-key-update-email", updateEmail)
            // The status key is always written as null, so the OTP screen starts with no status
            // from this path.
            putParcelable("otp-status-data", null)
            putString("qr-code-data", qrCodeData)
        }
        putExtras(b)
        launcher.launch(this)
    }
}

/**
 * Opens password change for result; the forgot-password flag tells the screen which flow it is in.
 */
fun HostActivity.openChangePassword(
    memberId: String?,
    refCode: String?,
    otp: String?,
    launcher: ActivityResultLauncher<Intent>,
    isForgotPassword: Boolean
) {
    Intent(this, ChangePasswordActivity::class.java).apply {
        val b = Bundle().apply {
            putString("key-member-id", memberId)
            putString("key-ref-code", refCode)
            putString("key-otp", otp)
            putBoolean("key-forgot-password", isForgotPassword)
        }
        putExtras(b)
        launcher.launch(this)
    }
}

/**
 * A plain function rather than an extension; apply makes the activity the receiver so getString
 * and showConfirmDialog resolve against it.
 */
fun showDeleteAccountDialog(activity: HostActivity) {
    activity.apply {
        val title = getString(R.string.DeleteAccount_ModalTitle)
        val description = getString(R.string.DeleteAccount_ModalSubTitle)
        val btnTxt = getString(R.string.Profile_DeleteAccountBtn)
        showConfirmDialog(title, description, btnTxt)
    }
}

/**
 * Builds the library deletion dialog text, inserting the library name into the subtitle resource.
 */
fun HostActivity.showDeleteLibraryDialog(libraryName: String?) {
    val title = getString(R.string.DeleteLibrary_ModalTitle)
    // The library name is passed as a format argument to the subtitle string.
    val description = getString(R.string.DeleteLibrary_ModalSubTitle, libraryName)
    val btnTxt = getString(R.string.Profile_DeleteLibraryBtn)
    showConfirmDialog(title, description, btnTxt)
}

/**
 * Either a URL or ready HTML may be given; both keys are always written, null where not supplied.
 */
fun HostActivity.showTermsOfUse(termsUrl: String? = null, termsHtml: String? = null) {
    Intent(this, TermsOfUseActivity::class.java).apply {
        putExtra("terms-of-use-html", termsHtml)
        putExtra("terms-of-use-url", termsUrl)
        startActivity(this)
    }
}

/**
 * Warns that the device limit is reached and offers device management.
 */
fun ThemedActivity.showDeviceLimitDialog(deviceList: List<*>?, memberUid: String?) {
    val title = resources.getString(R.string.dialog_device_limit_exceeded_title)
    val description = resources.getString(R.string.dialog_device_limit_exceeded_subtitle)
    val btnTxtPositive = resources.getString(R.string.dialog_ok)
    val btnTxtNegativeButton = resources.getString(R.string.dialog_cancel)
    // Items that are not Device are dropped from the list, a null list becomes empty, and a null
    // member id becomes an empty string before ManageDeviceDialog is built.
    showTwoButtonDialog(
        this, title, description, btnTxtPositive, btnTxtNegativeButton,
        ManageDeviceDialog(this, deviceList.orEmpty().filterIsInstance<ActiveDevicesResponseModel.Device>(), memberUid.orEmpty())
    )
}
