/*
 * Sets the bottom navigation's item text and icon colors once, at inflation, from the session
 * color prefs.
 */
package com.telvatix.elibrary.android.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import app.media.StringUtils
import app.session.SessionPrefs
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * custom style bottomNavBar
 *
 * checked items use the session's primary color,
 * unchecked items the session's grey 5 color
 *
 * @see BottomNavigationView
 * */
class BottomNavViewDayNight(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs, 0) {
    init {
        val sess = SessionPrefs.prefs
        // An empty or unparseable pref falls back to white for grey 5 and black for primary.
        val grey5 = StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_grey_5")) ?: Color.WHITE
        val primaryText = StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_primary")) ?: Color.BLACK

        val colors = intArrayOf(primaryText, grey5)
        // States and colors pair by index and the first matching state applies, so the negated
        // entry covers every unchecked item.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))

        setItemTextColor(ColorStateList(states, colors))
        setItemIconTintList(ColorStateList(states, colors))
    }
}
