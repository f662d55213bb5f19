/*
 * A base activity themes itself from session preferences. onCreate picks the dark or light theme
 * by the system's dark mode; each theme loads its stored theme JSON, writes derived color
 * preferences and sets bar colors. onStart then adjusts the status bar in light mode. The result
 * launcher is registered as a property, so registration happens before the activity starts, as the
 * activity result API requires.
 */
package app.listeners

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.DrawableRes
import app.media.NetworkUtils
import app.media.hideSystemBars
import app.media.parseColorOrNull
import app.media.setActionBarColor
import app.media.setLightStatusBar
import app.media.setStatusBarColor2
import app.model.MemberDataModel
import app.session.SessionPrefs
import app.util.text.ThemeLoader
import app.belnotra.saveDarkTheme
import appupdate.BaseActivity
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat

abstract class ThemedActivity : BaseActivity() {

    var colorTheme: MemberDataModel? = null

    @DrawableRes
    var themeIconRes = R.drawable.ic_login_logo

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(0, this))

    @Suppress("DEPRECATION")
    fun applyStatusBarAppearance() {
        // In dark mode the status bar keeps the color applyDarkTheme gave it. Otherwise j6_2.j on
        // the parsed color decides between a light status bar and hidden system bars.
        if (!NetworkUtils.isDarkMode(this)) {
            val primaryDarkColor = SessionPrefs.getPref("pref_color_on_primary").ifEmpty { "#FFFFFF" }
            primaryDarkColor.parseColorOrNull()?.let { color ->
                if (j6_2.j(color.toInt())) {
                    this.setLightStatusBar()
                } else {
                    this.hideSystemBars()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    fun applyLightTheme() {
        try {
            val primaryColor = SessionPrefs.getPref("pref_color_primary").ifEmpty { "#012875" }
            if (primaryColor.isNotEmpty()) {
                // A value stored without a leading # gets one, e.g. 012875 becomes #012875. An
                // unparsable value throws, is printed, and leaves the bars unchanged while the
                // rest of the method still runs.
                val colorInt = Color.parseColor(if (primaryColor.startsWith("#")) primaryColor else "#$primaryColor")
                this.setActionBarColor(colorInt)
                this.setStatusBarColor2(colorInt)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        ThemeLoader.load(SessionPrefs.getPref("pref_normal_theme_json"))

        SessionPrefs.putPref("pref_color_section_title", SessionPrefs.getPref("pref_color_title"))
        SessionPrefs.putPref("pref_color_popular_accent", "#FD6B53")

        app.belnotra.ThemeManager.saveDarkTheme()

    }

    fun applyDarkTheme() {
        ThemeLoader.load(SessionPrefs.getPref("pref_dark_theme_json"))

        SessionPrefs.putPref("pref_color_section_title", SessionPrefs.getPref("pref_color_grey_1"))
        SessionPrefs.putPref("pref_color_section_subtitle", SessionPrefs.getPref("pref_color_grey_2"))
        SessionPrefs.putPref("pref_color_background", "#000000")

        SessionPrefs.putPref("pref_color_popular_accent", "#FD6B53")

        // Switches the logo to the night variant; light mode keeps the default.
        themeIconRes = R.drawable.ic_login_logo_night

        this.setStatusBarColor2(ResourcesCompat.getColor(resources, R.color.colorGrey1, null))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (NetworkUtils.isDarkMode(this)) applyDarkTheme() else applyLightTheme()
    }

    override fun onStart() {
        super.onStart()
        applyStatusBarAppearance()
    }
}
