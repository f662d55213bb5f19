/*
 * Styles a text view once, during construction, from three XML attributes plus the session color
 * prefs and the dark mode check. setStyle first reads the attributes into the three fields, and
 * the init block then picks the typeface, text color and background from them. Setting these
 * properties later has no effect, since nothing reads them after init.
 */
package com.telvatix.elibrary.android.custom

import android.content.Context
import android.graphics.Color
import app.media.StringUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.media.NetworkUtils
import app.session.SessionPrefs
import styleable.DayNightAttrs
import com.telvatix.elibrary.android.R
import androidx.core.content.res.ResourcesCompat

/**
 * Custom style textViews
 *
 * this custom textview will trigger the font type
 * and theme data from session preferences
 *
 * @see AppCompatTextView
 * */
class TextViewDayNight(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    /**
     * All three stay null when no attrs are passed or an attribute is absent, which selects the
     * default branches below.
     */
    var fontPath: String? = null
    var textColorKey: String? = null
    var backgroundColorKey: String? = null

    init {
        // Get the style attribute from XML
        setStyle(attrs)
        // Set the font and text color
        typeface = when (fontPath) {
            "res/font/prompt_semi_bold.ttf" -> {
                ResourcesCompat.getFont(context, R.font.prompt_semi_bold)
            }
            "res/font/prompt_medium.ttf" -> {
                ResourcesCompat.getFont(context, R.font.prompt_medium)
            }
            "res/font/prompt_light.ttf" -> {
                ResourcesCompat.getFont(context, R.font.prompt_light)
            }
            else -> {
                ResourcesCompat.getFont(context, R.font.prompt_regular)
            }
        }

        // Dark mode forces white text whatever textColorKey says.
        if (NetworkUtils.isDarkMode(context)) {
            setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            // Only on-primary and secondary are matched; any other key, or null, uses the primary
            // color pref.
            when (textColorKey) {
                "on-primary" -> {
                    val session = SessionPrefs.prefs
                    val colorTint = SessionPrefs.getPref("pref_color_on_primary")
                    // An empty pref skips setTextColor, leaving the XML text color.
                    if (colorTint.isNotEmpty()) {
                        setTextColor(Color.parseColor(colorTint))
                    }
                }
                "secondary" -> {
                    val session = SessionPrefs.prefs
                    val colorTint = SessionPrefs.getPref("pref_color_secondary")
                    if (colorTint.isNotEmpty()) {
                        setTextColor(Color.parseColor(colorTint))
                    }
                }
                else -> {
                    val session = SessionPrefs.prefs
                    val colorTint = SessionPrefs.getPref("pref_color_primary")
                    // An empty or unparseable value keeps the text color set in XML.
                    StringUtils.parseColorOrNull(colorTint)?.let { setTextColor(it) }
                }
            }
        }

        // In dark mode only transparent keeps a see-through background; every other key, null
        // included, gets colorGrey1.
        if (NetworkUtils.isDarkMode(context)) {
            when (backgroundColorKey) {
                "transparent" -> {
                    setBackgroundColor(ResourcesCompat.getColor(resources, android.R.color.transparent, null))
                }
                else -> {
                    setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorGrey1, null))
                }
            }
        } else {

            // In light mode only the primary key changes the background, and only when that pref
            // parses.
            when (backgroundColorKey) {
                "primary" -> {
                    val session = SessionPrefs.prefs
                    val colorTint = SessionPrefs.getPref("pref_color_primary")
                    StringUtils.parseColorOrNull(colorTint)?.let { setBackgroundColor(it) }
                }
            }
        }
    }

    private fun setStyle(attrs: AttributeSet?) {

        attrs?.let {
            // Indexes 0 to 2 refer to positions in the DayNightAttrs.textView array; recycle
            // returns the TypedArray after reading.
            val attributes = context.obtainStyledAttributes(it, DayNightAttrs.textView)
            fontPath = attributes.getString(2)
            textColorKey = attributes.getString(1)
            backgroundColorKey = attributes.getString(0)
            attributes.recycle()
        }
    }
}
