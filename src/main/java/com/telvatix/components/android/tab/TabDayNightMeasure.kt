/*
 * Applies the same day/night color handling to a TabLayout and adds a measure step that splits the
 * available width evenly among the tabs. Before each measure pass it sets a minimum width on every
 * tab view, then lets TabLayout measure as usual. Colors are resolved once in init and re-applied
 * whenever a setter changes one.
 */
package com.telvatix.components.android.tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.telvatix.elibrary.android.R
import app.media.NetworkUtils
import app.media.parseColor
import styleable.TabStyleables

class TabDayNightMeasure(context : Context, attributeSet: AttributeSet?) : TabLayout(context, attributeSet, 0){
    var activeColorName = ""
    var inactiveColorName = ""
    var bgColorName = ""
    private var activeColor = Color.GRAY
    private var inactiveColor = Color.GRAY
    private var bgColor = Color.GRAY
    init {

        // This reads the three color names that the when blocks below depend on, so it has to stay
        // first.
        setStyle(attributeSet)
        activeColor = when{
            NetworkUtils.isDarkMode(context) -> Color.parseColor("#0066FF")
            // An unparseable name makes Color.parseColor throw here, while the inactive and
            // background colors fall back to white.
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
            val attr = context.obtainStyledAttributes(attributeSet, TabStyleables.tabDayNightMeasure)
            activeColorName = attr.getString(0)?:""
            bgColorName = attr.getString(1)?:""
            inactiveColorName=attr.getString(2)?:""

            attr.recycle()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // Child 0 is taken as the strip that holds the tab views. Any exception here, such as
            // a failed cast, is printed and measuring still goes on.
            val slidingTabStrip: ViewGroup = getChildAt(0) as ViewGroup
            val tabCount = slidingTabStrip.childCount
            if (tabCount > 0) {
                val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
                val tabWidth: Int = widthSize / tabCount
                // Remainder pixels are handed out one per tab, starting from the first tab.
                // Example: width 1000 and 3 tabs give tabWidth 333 and remainder 1, so the minimum
                // widths 334, 333 and 333 add up to 1000.
                var lastTabWidth = widthSize % tabCount
                for (i in 0 until slidingTabStrip.childCount) {
                    val tabView: View = slidingTabStrip.getChildAt(i)
                    if (lastTabWidth > 0) {
                        tabView.minimumWidth = (tabWidth + 1)
                        lastTabWidth--
                    } else {
                        tabView.minimumWidth = (tabWidth)
                    }
                }
            }
        }catch (e : Throwable){
            e.printStackTrace()
        }
        // Called last so that the minimum widths set above take effect in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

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
     * Each setter updates one cached color and re-applies all three.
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
