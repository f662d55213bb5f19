package app.util.text

import app.model.MemberDataModel
import app.session.SessionPrefs
import com.google.gson.Gson

/**
 * Applies a stored theme: each colour of the theme JSON ({"Primary":"#012875", ...}) becomes the
 * pref_color_* value that the screens read. Colours missing from the JSON keep their stored value.
 */
object ThemeLoader {
    @JvmStatic
    fun load(json: String?) {
        val t = Gson().fromJson(json, MemberDataModel.Client.Themes::class.java) ?: return
        mapOf(
            "primary" to t.primary, "on_primary" to t.onPrimary, "primary_variant" to t.primaryVariant,
            "secondary" to t.secondary, "on_secondary" to t.onSecondary, "secondary_variant" to t.secondaryVariant,
            "background" to t.background, "on_background" to t.onBackground, "surface" to t.surface,
            "on_surface" to t.onSurface, "error" to t.error, "on_error" to t.onError, "title" to t.title,
            "body" to t.body, "disable" to t.disable, "on_disable" to t.onDisable,
            "grey_1" to t.grey1, "grey_2" to t.grey2, "grey_3" to t.grey3, "grey_4" to t.grey4,
            "grey_5" to t.grey5, "grey_6" to t.grey6, "grey_7" to t.grey7, "grey_8" to t.grey8
        ).forEach { (name, color) -> if (!color.isNullOrEmpty()) SessionPrefs.putPref("pref_color_$name", color) }
    }
}
