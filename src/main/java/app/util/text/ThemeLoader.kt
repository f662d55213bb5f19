/*
 * Copies colour strings from a theme JSON into SessionPrefs under fixed names; keys maps each JSON
 * field to the suffix of its pref name.
 */
package app.util.text

import app.session.SessionPrefs
import org.json.JSONObject

/**
 * Applies a stored theme: each colour of the theme JSON ({"Primary":"#012875", ...}, the form of
 * MemberDataModel.Client.Themes) becomes the pref_color_* value that the screens read. Colours
 * missing from the JSON keep their stored value.
 */
object ThemeLoader {
    private val keys = mapOf(
        "Primary" to "primary", "OnPrimary" to "on_primary", "PrimaryVariant" to "primary_variant",
        "Secondary" to "secondary", "OnSecondary" to "on_secondary", "SecondaryVariant" to "secondary_variant",
        "Background" to "background", "OnBackground" to "on_background", "Surface" to "surface",
        "OnSurface" to "on_surface", "Error" to "error", "OnError" to "on_error", "Title" to "title",
        "Body" to "body", "Disable" to "disable", "OnDisable" to "on_disable",
        "GREY1" to "grey_1", "GREY2" to "grey_2", "GREY3" to "grey_3", "GREY4" to "grey_4",
        "GREY5" to "grey_5", "GREY6" to "grey_6", "GREY7" to "grey_7", "GREY8" to "grey_8"
    )

    @JvmStatic
    fun load(json: String?) {
        // Null, empty or blank input changes nothing.
        if (json.isNullOrBlank()) return
        // Malformed JSON throws JSONException here, before any pref is written.
        val theme = JSONObject(json)
        keys.forEach { (field, name) ->
            val color = theme.optString(field)
            // optString yields "" for a missing field, and an empty value is skipped the same way,
            // so {"Title":""} leaves pref_color_title unchanged.
            if (color.isNotEmpty()) SessionPrefs.putPref("pref_color_$name", color)
        }
    }
}
