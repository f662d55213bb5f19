/*
 * Reads and writes session values in a private SharedPreferences file named after the package,
 * opened once when the object is first used. The stored access token gets a Bearer prefix and is
 * decoded through StringUtils to answer login and role questions, and each of those checks returns
 * false if decoding throws. Accepted terms and user names are stored as Gson JSON strings.
 * AppContextHolder.install must run before the first access, or initialization fails.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import app.media.StringUtils
import com.google.gson.Gson

object SessionPrefs {

    @JvmField val prefs: SharedPreferences

    /**
     * Runs on first access to SessionPrefs; checkNotNull in getAppContext throws
     * IllegalStateException if no context was installed.
     */
    init {
        val context = getAppContext()
        prefs = context.getSharedPreferences(
            "${context.packageName}.app-preference",
            Context.MODE_PRIVATE
        )
    }

    fun isLoggedIn(): Boolean {
        return try {
            val isUserLogged = StringUtils.decodeToken(getBearerToken())?.isLoggedIn()
            isUserLogged ?: false
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic fun isAdmin(): Boolean {
        return try {
            StringUtils.decodeToken(getBearerToken())?.getRole()
                ?.let { it.equals("admin", ignoreCase = true) }
                ?: false
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun isAnonymousUser(): Boolean {
        return try {
            // True if the role equals anonymous ignoring case, or if the token's own anonymous
            // flag is set; the token is decoded a second time only when the role check is false.
            StringUtils.decodeToken(getBearerToken())?.getRole()?.let { role ->
                role.equals("anonymous", ignoreCase = true)
            } == true || StringUtils.decodeToken(getBearerToken())?.isAnonymous() == true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun isKiosk(): Boolean {
        return try {
            StringUtils.decodeToken(getBearerToken())?.getRole()?.let { role ->
                role.equals("kiosk", ignoreCase = true)
            } == true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun isGuest(): Boolean {
        return try {
            StringUtils.decodeToken(getBearerToken())?.getRole()?.let { role ->
                role.equals("guest", ignoreCase = true)
            } == true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic fun getNotificationToken(): String {
        return getPref("pref_notification_token")
    }

    @JvmStatic fun getBearerToken(): String {
        // ha nem üres, elé kerül a Bearer előtag
        val token = getPref("pref_access_token")
        // Only a non-empty token gets the prefix, so a stored abc becomes Bearer abc, while a
        // missing token stays empty.
        return if (token.isNotEmpty()) "Bearer $token" else token
    }

    fun getUserId(): String? =
        StringUtils.decodeToken(getBearerToken())?.getUserId()

    @JvmStatic fun getUserName(): String? =
        StringUtils.decodeToken(getBearerToken())?.getUserName()

    /**
     * A missing key yields the empty default, so callers get an empty string rather than null.
     */
    @JvmStatic fun getPref(key: String?): String =
        prefs.getString(key, "")!!

    @JvmStatic fun putPref(key: String?, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic fun getAppContext(): Context {
        return checkNotNull(AppContextHolder.appContext)
    }

    /**
     * List<String> formájában kezeli a fogadott feltételek listáját.
     */
    fun getAcceptedTerms(): List<String> {
        // An absent entry gives a new empty mutable list instead of being parsed.
        val json = prefs.getString("pref_terms_and_privacy_accepted", null)
        return if (json != null) {
            val type = StringListType().type
            Gson().fromJson<List<String>>(json, type)
        } else {
            mutableListOf()
        }
    }

    /**
     * List<String> formájában menti a fogadott feltételek listáját.
     */
    fun saveAcceptedTerms(terms: List<String>) {
        // Replaces the whole stored list; apply updates memory at once and writes to disk
        // asynchronously.
        val json = Gson().toJson(terms)
        prefs.edit().putString("pref_terms_and_privacy_accepted", json).apply()
    }

    @JvmStatic fun getString(key: String?): String = getPref(key)
    fun getStringCompat(key: String?): String = getPref(key)
    operator fun get(key: String?): String = getPref(key)

    /** The stored access token, "" when signed out. */
    fun userToken(): String = getPref("pref_access_token")

    /** The user names that signed in on this device. */
    fun getUserNames(): MutableList<String?> =
        prefs.getString("pref_user_names", null)?.let { Gson().fromJson<MutableList<String?>>(it, StringListType().type) } ?: mutableListOf()

    /**
     * Stores the whole list as one JSON array, replacing the previous one; getUserNames reads it
     * back.
     */
    fun saveUserNames(names: List<String?>) {
        prefs.edit().putString("pref_user_names", Gson().toJson(names)).apply()
    }

}
