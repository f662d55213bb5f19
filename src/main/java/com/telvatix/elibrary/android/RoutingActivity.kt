package com.telvatix.elibrary.android

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.q_2
import app.belnotra.ThemeUtils
import app.files.SessionUtils
import media.relaunchActivity
import messages.MessageUtils
import app.session.SessionPrefs
import com.telvatix.elibrary.android.features.kiosk.KioskActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity
import f.h_2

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
class RoutingActivity : h_2() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var splash: l0.a_2? = null
        // The splash object exists only on API 23 and up. On older devices it stays null, and the
        // later splash step is skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            splash = l0.a_2(this)
            splash.a.a()
        }

        setContentView(R.layout.activity_splash_screen)

        // This null check ties the second splash step to the API 23 branch above.
        if (splash != null) {

            val messages = MessageUtils()

            splash.a.b(messages)
        }

        val session = SessionPrefs.prefs

        // Branch order matters. Kiosk mode wins even when a session key exists.
        when {

            SessionPrefs.isKiosk() -> {
                relaunchActivity(this, KioskActivity::class.java)
            }

            SessionUtils.getSessionKey().isNotEmpty() -> {
                relaunchActivity(this, MainActivity::class.java)
            }
            else -> {

                // Only the route with no session resets the theme JSON to defaults, so users who
                // already have a session keep their stored theme.
                val owner = q_2.q

                //store the default theme pref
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
                    ThemeUtils.saveDarkTheme(owner)
                }catch (err: Throwable){
                    err.printStackTrace()
                }

                relaunchActivity(this, OnboardingActivity::class.java)

            }
        }
    }
}
