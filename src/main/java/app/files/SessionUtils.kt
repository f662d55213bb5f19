/*
 * Gathers session data and app preferences: profile fields are decoded from the bearer token via
 * toUserProfile on every call, while OTP state, legal URLs and flags sit in a private
 * SharedPreferences file. Its properties are set up when the object is first touched, so
 * AppContextHolder.appContext must already be set or requireAppContext throws. OTP responses
 * round-trip through Gson JSON, and buildThemeConfig builds a MemberDataModel from theme colors
 * and tokens read through SessionPrefs.
 */
package app.files

import android.content.Context
import androidx.core.content.edit
import api.response.OtpChangePasswordResponseModel.OtpResponseModel
import app.model.MemberDataModel
import app.profile.toUserProfile
import app.session.SessionPrefs
import com.google.gson.Gson
import com.telvatix.elibrary.android.R
import java.util.ArrayList

object SessionUtils {
    //region Properties
    var unknownAccountText = SessionPrefs.getAppContext().getString(R.string.txt_unknown_account)

    @JvmField var emptyText = ""

    /**
     * A second private preferences file with a fixed name rather than one built from packageName.
     */
    @JvmField val lifeTimePrefs =
        requireAppContext().getSharedPreferences("com.telvatix.elibrary.android.app-pref-life-time", Context.MODE_PRIVATE)

    private const val PREF_RENTAL_STATE_CHANGED = "pref_rental_state_changed"
    private const val PREF_OTP_REFERENCE = "pref_otp_reference"
    private const val PREF_OTP_EXPIRED = "pref_otp_expired"
    private const val PREF_OTP_RESPONSE = "pref_otp_response"
    private const val PREF_PRIVACY_POLICY_URL = "pref_privacy_policy_url"
    private const val PREF_TERMS_OF_USE_URL = "pref_term_of_use_url"
    private const val PREF_COLOR_TITLE = "pref_color_title"
    private const val PREF_COLOR_BODY = "pref_color_body"
    private const val PREF_COLOR_PRIMARY = "pref_color_primary"
    private const val PREF_COLOR_ON_PRIMARY = "pref_color_on_primary"
    private const val PREF_COLOR_PRIMARY_VARIANT = "pref_color_primary_variant"
    private const val PREF_COLOR_SECONDARY = "pref_color_secondary"
    private const val PREF_COLOR_ON_SECONDARY = "pref_color_on_secondary"
    private const val PREF_COLOR_SECONDARY_VARIANT = "pref_color_secondary_variant"
    private const val PREF_COLOR_BACKGROUND = "pref_color_background"
    private const val PREF_COLOR_ON_BACKGROUND = "pref_color_on_background"
    private const val PREF_COLOR_SURFACE = "pref_color_surface"
    private const val PREF_COLOR_ON_SURFACE = "pref_color_on_surface"
    private const val PREF_COLOR_ERROR = "pref_color_error"
    private const val PREF_COLOR_ON_ERROR = "pref_color_on_error"
    const val PREF_ADD_BOOK = "pref_add_book"
    /**
     * In-memory only: setRentalStateChanged writes the stored value and leaves this field
     * unchanged, and setAddBookFlag does the same with respect to addBookEnabled.
     */
    @JvmField var rentalStateChanged = false
    @JvmField var otpPending: Boolean = false
    @JvmField var addBookEnabled: Boolean = false
    @JvmField var termsAccepted = false
    @JvmField var privacyAccepted = false
    var pendingMessage: String? = null

    /**
     * Opened at object initialization, so the context must be set before SessionUtils is first
     * used.
     */
    val prefs =
        requireAppContext().getSharedPreferences("com.telvatix.elibrary.android.app-preference", Context.MODE_PRIVATE)

    //endregion

    //region Public methods
    @JvmStatic fun getSessionKey(): String {
        return SessionPrefs.getBearerToken()
    }

    /**
     * Each profile getter decodes the token again and yields null when no profile comes back.
     */
    fun getUserName(): String? {
        return getSessionKey().toUserProfile()?.name
    }

    fun getUserPhone(): String? {
        return getSessionKey().toUserProfile()?.phone
    }

    fun getUserAvatarUrl(): String? {
        return getSessionKey().toUserProfile()?.avatarUrl
    }

    fun getUserAddress(): String? {
        return getSessionKey().toUserProfile()?.address?.line1
    }

    fun getUserId(): String? {
        return getSessionKey().toUserProfile()?.id
    }

    fun getUserToken(): String? {
        return getSessionKey().toUserProfile()?.token
    }

    /**
     * A missing profile or flag counts as unverified.
     */
    fun isUserVerified(): Boolean {
        return getSessionKey().toUserProfile()?.isVerified ?: false
    }

    /**
     * Missing parts become empty strings and trim drops the leftover space, e.g. first name "A"
     * with no last name gives "A " and then "A".
     */
    fun getFullName(): String {
        return "${
            getSessionKey().toUserProfile()?.firstName ?: ""
        } ${getSessionKey().toUserProfile()?.lastName ?: ""}".trim()
    }

    fun getAppContext(): Context = requireAppContext()

    /**
     * checkNotNull throws IllegalStateException if the application has not set the context yet.
     */
    fun requireAppContext(): Context {
        return checkNotNull(AppContextHolder.appContext)
    }

    /**
     * Defaults to true without a profile or flag, unlike isUserVerified, which defaults to false.
     */
    fun isAdsEnabled(): Boolean {
        return getSessionKey().toUserProfile()?.isAdsEnabled ?: true
    }

    fun shouldShowClientLogo(): Boolean {
        // No profile, or no flag in it, shows the logo.
        return getSessionKey().toUserProfile()?.showClientLogo ?: true
    }

    /**
     * Yields "" when the key was never stored, through getStringPref's default.
     */
    @JvmStatic fun getPrivacyPolicyUrl(): String {
        return getStringPref(PREF_PRIVACY_POLICY_URL)
    }

    @JvmStatic fun getTermsOfUseUrl(): String {
        return getStringPref(PREF_TERMS_OF_USE_URL)
    }

    /**
     * Function to store otp expiration time
     */
    fun setOtpExpiredTime(expiration: Long) = prefs.edit {
        putLong(PREF_OTP_EXPIRED, expiration)
    }

    /**
     * Function to store user reference for otp
     */
    fun setOtpReference(reference: String?) = putStringPref(
        PREF_OTP_REFERENCE, reference.toString()
    )

    /**
     * Function to save otp responses
     */
    fun saveOtpResponse(responses: ArrayList<OtpResponseModel?>?) {
        // A null list is written as the JSON text null; Gson later reads that back as null, and
        // loadOtpResponses falls back to an empty list.
        val json = Gson().toJson(responses)
        prefs.edit { putString(PREF_OTP_RESPONSE, json) }
    }

    /**
     * Function to load otp responses
     */
    fun loadOtpResponses(): ArrayList<OtpResponseModel?> {
        val json = prefs.getString(PREF_OTP_RESPONSE, null)
        val responses: List<OtpResponseModel?> = json?.let {
            Gson().fromJson<List<OtpResponseModel?>?>(it, OtpResponseListType().type)
        } ?: ArrayList()
        // Copies into a new ArrayList, so callers get a mutable list whatever concrete type Gson
        // produced.
        return ArrayList(responses)
    }

    /**
     * Function to store a string preference by key
     */
    fun putStringPref(key: String?, value: String?) = prefs.edit {
        // A null value removes the key, but setOtpReference passes reference.toString(), so a null
        // reference is stored as the text "null"; the edit is applied asynchronously by default.
        putString(key, value)
    }

    /**
     * Function to load a string preference by key
     */
    fun getStringPref(k: String): String {
        // A missing key returns the "" default, so callers get an empty string rather than null.
        return prefs.getString(k, "")!!
    }

    @JvmStatic fun setAddBookFlag(enabled: Boolean) = prefs.edit {
        putBoolean(PREF_ADD_BOOK, enabled)
    }

    @JvmStatic fun setRentalStateChanged(status: Boolean) = prefs.edit {
        putBoolean(PREF_RENTAL_STATE_CHANGED, status)
    }

    /**
     * The fourteen color values are read through SessionPrefs, not through prefs, and must be
     * passed in the order that the Themes constructor expects.
     */
    fun buildThemeConfig(): MemberDataModel? {
        return try {
            val themeData = MemberDataModel.Client.Themes(
                SessionPrefs.getPref(PREF_COLOR_PRIMARY),
                SessionPrefs.getPref(PREF_COLOR_ON_PRIMARY),
                SessionPrefs.getPref(PREF_COLOR_PRIMARY_VARIANT),
                SessionPrefs.getPref(PREF_COLOR_SECONDARY_VARIANT),
                SessionPrefs.getPref(PREF_COLOR_SECONDARY),
                SessionPrefs.getPref(PREF_COLOR_ON_SECONDARY),
                SessionPrefs.getPref(PREF_COLOR_BACKGROUND),
                SessionPrefs.getPref(PREF_COLOR_ON_BACKGROUND),
                SessionPrefs.getPref(PREF_COLOR_SURFACE),
                SessionPrefs.getPref(PREF_COLOR_ON_SURFACE),
                SessionPrefs.getPref(PREF_COLOR_ERROR),
                SessionPrefs.getPref(PREF_COLOR_ON_ERROR),
                SessionPrefs.getPref(PREF_COLOR_TITLE),
                SessionPrefs.getPref(PREF_COLOR_BODY)
            )
            val client = MemberDataModel.Client(themeData)
            // Removes every "Bearer" from the stored token and trims it, e.g. "Bearer abc" becomes
            // "abc"; the last five fields are null.
            MemberDataModel(
                client,
                SessionPrefs.getBearerToken().replace("Bearer", "").trim(),
                SessionPrefs.getNotificationToken(),
                null, null, null, null, null
            )
        } catch (e: Throwable) {
            // A failure while reading preferences or building the model yields null instead of
            // propagating.
            e.printStackTrace()
            null
        }
    }
    //endregion
}
