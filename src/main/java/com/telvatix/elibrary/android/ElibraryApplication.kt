/*
 * Runs one-time setup when the application process starts. It publishes the application context,
 * installs the session helper and sets the stream settings key prefix, then runs two one-time
 * preference migrations. Each migration is guarded by a boolean flag in its own prefs store and
 * wrapped in a try/catch, so a failure is printed and startup continues. The 1.9.4 migration
 * copies the access token into the session prefs, and the 1.18.0 migration gathers the stored
 * color prefs into a theme object and stores it as JSON. A flag is written only after its
 * migration's steps run, so a throw before that point leaves it false and the migration runs again
 * on the next launch.
 */
package com.telvatix.elibrary.android

import android.app.Application
import android.util.Log
import app.belnotra.ThemeManager
import app.belnotra.saveDarkTheme
import app.files.AppContextHolder
import app.files.MigrationV118Prefs
import app.files.MigrationV194Prefs
import app.files.SessionUtils
import app.model.MemberDataModel
import app.session.AppContextHolder as SessionInitializer
import app.session.SessionPrefs
import streamsettings.StreamSettingsPrefs
import com.google.gson.Gson

class ElibraryApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Written under the holder's lock so that code reading appContext while holding the same
        // lock sees the new value.
        synchronized(AppContextHolder.lock) {
            AppContextHolder.appContext = applicationContext
        }
        SessionInitializer.install(this)
        StreamSettingsPrefs.keyPrefix = "com.telvatix.elibrary.android"
        val streamPrefix = StreamSettingsPrefs.keyPrefix
        // The logged name is the package plus "-stream-view-settings-preference", e.g.
        // "com.telvatix.elibrary.android-stream-view-settings-preference". If keyPrefix is null, only
        // the bare suffix is used.
        Log.i(
            StreamSettingsPrefs::class.java.simpleName,
            "-> streaming pref name: " + (streamPrefix?.plus("-stream-view-settings-preference") ?: "stream-view-settings-preference")
        )

        //---- copy the access token into the session prefs (migration 1.9.4)
        try {
            val pref = MigrationV194Prefs.prefs
            // A missing key reads as false, so a fresh install also runs this migration once.
            val isMigrated = pref.getBoolean("copy-token-version1.9.4", false)

            if (!isMigrated) {

                val oldToken = SessionUtils.getStringPref("pref_access_token")

                // A blank or whitespace-only token is not copied, yet the flag below is still set,
                // so that case is not retried.
                if (oldToken.trim().isNotEmpty()) {
                    SessionPrefs.putPref("pref_access_token", oldToken)
                }
                pref.edit().putBoolean("copy-token-version1.9.4", true).apply()
            }

        } catch (err: Throwable) {
            err.printStackTrace()
        }
        //* copy the access token into the session prefs (migration 1.9.4)


        //* migrate theme to v118
        try{
            val migPref = MigrationV118Prefs.prefs
            val isMigrated118 = migPref.getBoolean("app-v1.18.0-migrated", false)
            if(!isMigrated118){
                val gson = Gson()
                val themes = MemberDataModel.Client.Themes().apply {
                    primaryVariant = SessionPrefs.getPref("pref_color_primary_variant")
                    onPrimary = SessionPrefs.getPref("pref_color_on_primary")
                    primary = SessionPrefs.getPref("pref_color_primary")

                    secondaryVariant = SessionPrefs.getPref("pref_color_secondary_variant")
                    onSecondary = SessionPrefs.getPref("pref_color_on_secondary")
                    secondary = SessionPrefs.getPref("pref_color_secondary")

                    onBackground = SessionPrefs.getPref("pref_color_on_background")
                    background = SessionPrefs.getPref("pref_color_background")

                    onSurface = SessionPrefs.getPref("pref_color_on_surface")
                    surface = SessionPrefs.getPref("pref_color_surface")

                    onError = SessionPrefs.getPref("pref_color_on_error")
                    error = SessionPrefs.getPref("pref_color_error")

                    title = SessionPrefs.getPref("pref_color_title")
                    body = SessionPrefs.getPref("pref_color_body")
                }
                // Runs before serialization, so whatever it sets is included in the JSON stored
                // below.
                themes.applyDefaults()

                val owner = ThemeManager
                // This inner catch keeps a failure here from skipping the JSON write and the
                // migration flag that follow.
                try {
                    SessionPrefs.putPref("pref_normal_theme_json","""{
        "Primary":"#012875",
        
        "Disable":"#E0E0E0",
        "OnDisable":"#828282",
        
        "GREY1":"#1C1C1E",
        "GREY2":"#333333",
        "GREY3":"#4F4F4F",
        "GREY4":"#828282",
        "GREY5":"#BDBDBD",
        "GREY6":"#E0E0E0",
        "GREY7":"#F2F2F2",
        "GREY8":"#FFFFFF",
        
        "Title":"#012875"
    }""")
                    owner.saveDarkTheme()
                }catch (err: Throwable){
                    err.printStackTrace()
                }


                val themeJson = gson.toJson(themes)
                SessionPrefs.putPref("pref_normal_theme_json", themeJson)
                // Set last: if serialization or the write above throws, the outer catch skips this
                // and the migration repeats on the next launch.
                migPref.edit().putBoolean("app-v1.18.0-migrated", true).apply()
            }
        }catch (err: Throwable){
            err.printStackTrace()
        }
        //* migrate theme to v118
    }
}
