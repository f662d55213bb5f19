package app.model

import app.belnotra.saveDarkTheme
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
        // The library's colours, which the next screen reads when it is created.
        app.util.text.ThemeLoader.load(SessionPrefs.getPref("pref_normal_theme_json"))
    }
    app.belnotra.ThemeManager.saveDarkTheme()
    firebaseToken?.let { token ->
        if (token.isNotEmpty()) SessionPrefs.putPref("pref_notification_token", token)
    }
}

/** [saveSession] in the object form that the callers use. */
object SessionPrefsWriter {
    @JvmStatic
    fun saveSession(model: MemberDataModel) = model.saveSession()
}
