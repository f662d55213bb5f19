/*
 * Colors a TabLayout once, when it is inflated. One tint drives both the selection indicator and
 * the tab text, and the background follows dark mode or the session primary color.
 */
package com.telvatix.elibrary.android.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.telvatix.elibrary.android.R
import app.media.NetworkUtils
import app.media.StringUtils
import app.session.SessionPrefs
import com.google.android.material.tabs.TabLayout
import androidx.core.content.res.ResourcesCompat

/**
 * custom style Tabs
 *
 * to implemented inside layout
 * adaptive with {@link SessionPrefs} colors and dark mode
 *
 * @see TabLayout
 * */
class TabDayNight(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs, 0) {
    init {

        val sess = SessionPrefs.prefs
        val selectedStateColor = SessionPrefs.getPref("pref_color_on_primary")

        // Dark mode uses a fixed blue; otherwise the on-primary pref is used, with white when it
        // is empty or cannot be parsed.
        val colorTint =
            if (NetworkUtils.isDarkMode(context)) {
                Color.parseColor("#0066FF")
            } else {
                if(selectedStateColor.isNotEmpty()){
                    StringUtils.parseColorOrNull(selectedStateColor) ?: Color.WHITE
                }else{
                    Color.WHITE
                }
            }

        // Selected and unselected states get the same color, so only the indicator shows which tab
        // is selected.
        val colors = intArrayOf(colorTint, colorTint)
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected))
        setSelectedTabIndicatorColor(colorTint)
        tabTextColors = ColorStateList(states, colors)


        // In light mode the background changes only when the primary pref parses; otherwise the
        // XML or theme background stays.
        if (NetworkUtils.isDarkMode(context)) {
            setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.colorGrey1, null))
        } else if (SessionPrefs.getPref("pref_color_primary").isNotEmpty()) {
            StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_primary"))?.let { setBackgroundColor(it) }
        }
    }
}
