/*
 * Builds and saves a dark theme. It parses the saved normal theme and a fixed dark palette into
 * the same theme model, copies the normal theme's primary and secondary colors onto the palette,
 * and writes the result back to preferences as JSON.
 */
package app.belnotra

import app.model.MemberDataModel
import app.session.SessionPrefs
import com.google.gson.Gson

/**
 * Builds the dark theme from the default dark palette and the colors of the saved normal theme, then saves it
 */
internal fun ThemeManager.saveDarkTheme() {
    // Any parsing or preference error is printed and leaves the stored dark theme unchanged.
    runCatching {
        val gson = Gson()
        // If the saved normal theme is absent, Gson returns null and the palette keeps its own
        // primary and secondary.
        val normalTheme = gson.fromJson(
            SessionPrefs.getPref("pref_normal_theme_json"),
            MemberDataModel.Client.Themes::class.java
        )
        // Fixed dark palette; keys absent here stay unset in the parsed model unless filled in
        // below.
        val themesObj = "{\n        \"PrimaryVariant\":\"#0066FF\",\n        \n        \"Disable\":\"#E0E0E0\",\n        \"OnDisable\":\"#828282\",\n        \n        \"GREY1\":\"#FFFFFF\",\n        \"GREY2\":\"#F2F2F2\",\n        \"GREY3\":\"#E0E0E0\",\n        \"GREY4\":\"#BDBDBD\",\n        \"GREY5\":\"#828282\",\n        \"GREY6\":\"#4F4F4F\",\n        \"GREY7\":\"#333333\",\n        \"GREY8\":\"#1C1C1E\",\n        \n        \"Title\":\"#F2F2F2\"\n    }"
        val themes = gson.fromJson(
            themesObj, MemberDataModel.Client.Themes::class.java
        )
        // Nothing is saved if the palette fails to parse to a non-null object.
        themes?.run {
            // Each brand color is copied only when the normal theme has it, so a null never
            // overwrites the palette value.
            normalTheme?.primary?.let { primary = it }
            normalTheme?.secondary?.let { secondary = it }
            // Title always takes grey2's value, replacing whatever Title the palette parsed.
            title = grey2
            val dark = Gson().toJson(themes)
            SessionPrefs.putPref("pref_dark_theme_json", dark)
        }
    }.onFailure { it.printStackTrace() }
}
