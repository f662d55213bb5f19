/*
 * Chooses the first screen at launch and hands off to it through relaunchActivity. On API 23 and
 * up it installs the AndroidX splash screen, which stays visible while the SplashKeepCondition
 * instance reports true. The when branches are checked in order, so kiosk mode wins even when a
 * session key exists. Only the onboarding branch seeds the default theme prefs before leaving.
 */
package com.telvatix.elibrary.android

import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.belnotra.ThemeManager
import app.belnotra.saveDarkTheme
import app.files.SessionUtils
import app.media.relaunchActivity
import app.bridge.SplashKeepCondition
import app.session.SessionPrefs
import com.telvatix.elibrary.android.features.kiosk.KioskActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * MAIN LAUNCHER
 *
 * the first screen from app
 * this screen routes to:
 *
 *
 * 1. KioskActivity when kiosk mode is on
 * 2. MainActivity when a session key exists
 * 3. OnboardingActivity otherwise
 *
 * */
class RoutingActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var splash: androidx.core.splashscreen.SplashScreen? = null
        // Below API 23 splash stays null, so no keep-on-screen condition is attached and only the
        // layout below is shown.
        if (Build.VERSION.SDK_INT >= 23) {
            splash = installSplashScreen()
        }

        setContentView(R.layout.activity_splash_screen)

        if (splash != null) {

            val messages = SplashKeepCondition()

            splash.setKeepOnScreenCondition(messages)
        }

        val session = SessionPrefs.prefs

        when {

            SessionPrefs.isKiosk() -> {
                relaunchActivity(KioskActivity::class.java)
            }

            SessionUtils.getSessionKey().isNotEmpty() -> {
                relaunchActivity(MainActivity::class.java)
            }
            else -> {

                val owner = ThemeManager

                //store the default theme pref
                try {
                    // Writes the fixed light theme JSON and saves the dark theme; a failure is
                    // only printed, and onboarding still opens.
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

                relaunchActivity(OnboardingActivity::class.java)

            }
        }
    }
}
