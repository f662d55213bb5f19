package app.model

import app.belnotra.ThemeUtils
import app.session.SessionPrefs
import com.google.gson.Gson

fun MemberDataModel.saveSession() {
    userToken?.let { bearerToken ->
        val token = bearerToken.replace("Bearer", "").trim()
        // The prefix and surrounding spaces are dropped before storing, so "Bearer abc" becomes
        // "abc". A null token leaves the stored value unchanged.
        SessionPrefs.putPref("pref_access_token", token.toString())
    }
    client?.themes?.let { clientThemeModelData ->
        clientThemeModelData.applyDefaults()
        SessionPrefs.putPref("pref_normal_theme_json", Gson().toJson(clientThemeModelData))
    }
    ThemeUtils.saveDarkTheme(androidx.lifecycle.q_2.q)
    firebaseToken?.let { token ->
        if (token.isNotEmpty()) SessionPrefs.putPref("pref_notification_token", token)
    }
}
