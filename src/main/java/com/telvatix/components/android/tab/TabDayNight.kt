/*
 * Colors a TabLayout's background, its selected-tab indicator and the text of selected and
 * unselected tabs. Color names come from XML attributes, but when NetworkUtils.isDarkMode is true,
 * fixed colors replace them. The chosen colors are cached, so each setter can re-apply all three
 * through applyColors.
 */
package com.telvatix.components.android.tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.telvatix.elibrary.android.R
import app.media.NetworkUtils
import app.media.parseColor
import styleable.TabStyleables

class TabDayNight(context : Context, attributeSet: AttributeSet?) : TabLayout(context, attributeSet, 0){
    var activeColorName = ""
    var inactiveColorName = ""
    var bgColorName = ""
    private var activeColor = Color.GRAY
    private var inactiveColor = Color.GRAY
    private var bgColor = Color.GRAY
    init {
        // This must run first, because the when blocks below read the names it fills.
        setStyle(attributeSet)
        activeColor = when{
            NetworkUtils.isDarkMode(context) -> Color.parseColor("#0066FF")
            // Color.parseColor throws IllegalArgumentException for a name it cannot parse, whereas
            // the two blocks below fall back to white when parseColor returns null.
            activeColorName.isNotEmpty() -> Color.parseColor(activeColorName)
            else -> Color.WHITE
        }
        inactiveColor = when{
            NetworkUtils.isDarkMode(context) -> Color.parseColor("#BDBDBD")
            inactiveColorName.isNotEmpty() -> inactiveColorName.parseColor()?:Color.WHITE
            else -> Color.WHITE
        }
        bgColor = when{
            NetworkUtils.isDarkMode(context) -> androidx.core.content.res.ResourcesCompat.getColor(context.resources, R.color.colorGrey1, null)
            bgColorName.isNotEmpty() -> bgColorName.parseColor()?:Color.WHITE
            else -> Color.WHITE
        }
        applyColors(activeColor,inactiveColor,bgColor)
    }

    private fun setStyle(attributeSet: AttributeSet?){
        if(attributeSet!=null){
            val attr = context.obtainStyledAttributes(attributeSet, TabStyleables.tabDayNight)
            activeColorName = attr.getString(0)?:""
            bgColorName = attr.getString(1)?:""
            inactiveColorName=attr.getString(2)?:""

            attr.recycle()
        }
    }

    /**
     * Selected tabs get the active text color and all other tabs get the inactive one. The
     * indicator always uses the active color.
     */
    fun applyColors(active : Int,inactive:Int,bgColor:Int){
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(active, //selected
            inactive //unselected
        )
            setBackgroundColor(bgColor)
            setSelectedTabIndicatorColor(active)
            tabTextColors = ColorStateList(states, colors)
    }

    /**
     * Each setter changes one cached color and re-applies all three. Changing the name fields
     * after construction has no effect, because they are read only in init.
     */
    fun setActiveColor(color : Int){
        activeColor = color
        applyColors(activeColor,inactiveColor,bgColor)
    }

    fun setBgColor(color : Int){
        bgColor = color
        applyColors(activeColor,inactiveColor,bgColor)
    }

    fun setInactiveColor(color : Int){
        inactiveColor = color
        applyColors(activeColor,inactiveColor,bgColor)
    }
}
