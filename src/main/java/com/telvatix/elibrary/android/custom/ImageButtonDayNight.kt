package com.telvatix.elibrary.android.custom

import android.content.Context
import android.graphics.Color
import app.media.StringUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.media.NetworkUtils
import app.session.SessionPrefs
import styleable.DayNightAttrs
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Custom style button
 *
 * The drawable is tinted from the session's color prefs,
 * or white in dark mode
 *
 * @see AppCompatImageButton
 * */
class ImageButtonDayNight(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs, 0) {

    var style: String? = null

    init {
        // Get the style attribute from XML
        setStyle(attrs)
        // style is null when no attribute was given. The nullable equals returns false for null,
        // so the else branch handles it.
        if (style.equals("on-primary")) {
            val session = SessionPrefs.prefs
            val colorTint = SessionPrefs.getPref("pref_color_on_primary")
            // An empty or unparseable pref leaves the drawable untinted.
            StringUtils.parseColorOrNull(colorTint)?.let { DrawableCompat.setTint(drawable, it) }
        } else {
            if (NetworkUtils.isDarkMode(context)) {
                DrawableCompat.setTint(drawable, Color.WHITE)
            } else {
                val session = SessionPrefs.prefs
                val colorTint = SessionPrefs.getPref("pref_color_primary")
                StringUtils.parseColorOrNull(colorTint)?.let { DrawableCompat.setTint(drawable, it) }
            }
        }
    }

    private fun setStyle(attrs: AttributeSet?) {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, DayNightAttrs.imageButton)
            // Index 0 is the first entry of DayNightAttrs.imageButton. The array is recycled after
            // the read.
            style = attributes.getString(0)
            attributes.recycle()
        }
    }
}
