/*
 * Builds the reader's display settings from saved preferences into a MetadataProperties set, then
 * pushes them to page web views and to disk. Each property has a preference key and a CSS variable
 * name. injectProperty turns one property into a setProperty JavaScript call, and
 * applyToAllWebViews runs that call on every attached page. The save methods write one preference
 * and then rewrite UserProperties.json with all properties. Selection properties hold an index
 * into a list, and range properties hold a float.
 */
package epub.reader

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import org.readium.r2.navigator.pager.R2EpubPageFragment
import org.readium.r2.navigator.pager.R2PagerAdapter
import app.session.SessionPrefs
import app.reader2.ScriptResultCallback
import com.telvatix.elibrary.android.R
import java.io.File
import java.io.PrintWriter
import model.publication.MetadataProperties
import model.publication.PropertyBase
import model.publication.RangeProperty
import model.publication.SelectionProperty
import model.publication.ToggleProperty
import org.json.JSONArray
import org.readium.r2.navigator.R2BasicWebView
import org.readium.r2.navigator.R2WebView
import org.readium.r2.navigator.epub.fxl.R2FXLLayout
import org.readium.r2.navigator.pager.R2ViewPager

class ReaderSettings(
    val context: Context,
    val r2Preference: SharedPreferences,
    @JvmField val resourcePager: R2ViewPager,
    val fontFamilies: ArrayList<String>,
    val textAlignments: ArrayList<String>
) {

    /**
     * The order matters: getBackgroundColor maps indexes 1 to 3 to sepia, blue and night, and any
     * other index to the default colour.
     */
    val appearances: List<String> = listOf(
        "readium-default-on",
        "readium-sepia-on",
        "readium-blue-on",
        "readium-night-on"
    )

    @JvmField val properties =
        MetadataProperties()

    init {
        // Advanced settings start on every time, because unlike the other settings this value is
        // not read from preferences.
        properties.addToggleProperty(
            "readium-advanced-on",
            "readium-advanced-off",
            true,
            "advancedSettings",
            "--USER__advancedSettings"
        )
        // Margins default to 1 when nothing is saved.
        properties.addRangeProperty(
            r2Preference.getFloat("pageMargins", 1f),
            0.5f,
            4.0f,
            0.25f,
            "",
            "pageMargins",
            "--USER__pageMargins"
        )
        val fontFamilyIndex = r2Preference.getInt("fontFamily", 0)
        properties.addSelectionProperty(
            fontFamilyIndex,
            fontFamilies,
            "fontFamily",
            "--USER__fontFamily",
        )
        // The font override is on only when the saved font family is not the first entry of
        // fontFamilies.
        properties.addToggleProperty(
            "readium-font-on",
            "readium-font-off",
            fontFamilyIndex > 0,
            "fontOverride",
            "--USER__fontOverride"
        )
        // Font size defaults to 80 with a % suffix and moves from 80 to 280 in steps of 40, which
        // gives six sizes.
        properties.addRangeProperty(
            r2Preference.getFloat("fontSize", 80f),
            80.0f,
            280.0f,
            40.0f,
            "%",
            "fontSize",
            "--USER__fontSize"
        )
        properties.addRangeProperty(
            r2Preference.getFloat("lineHeight", 2f),
            1.0f,
            3.0f,
            0.25f,
            "",
            "lineHeight",
            "--USER__lineHeight"
        )

        // Text alignment defaults to index 1 of textAlignments, not the first entry.
        val textAlignmentIndex = r2Preference.getInt("textAlign", 1)
        properties.addSelectionProperty(
            textAlignmentIndex,
            textAlignments,
            "textAlign",
            "--USER__textAlign"
        )

        val appearanceIndex = r2Preference.getInt("appearance", 0)
        properties.addSelectionProperty(
            appearanceIndex,
            appearances,
            "appearance",
            "--USER__appearance"
        )

        properties.addToggleProperty(
            "readium-scroll-on",
            "readium-scroll-off",
            r2Preference.getBoolean("scroll", false),
            "scroll",
            "--USER__scroll"
        )
    }

    fun injectProperty(view: R2BasicWebView, propertyName: String) {
        val p = properties.findProperty<PropertyBase>(propertyName)
        val value = p.toString()
        val key = p.value
        // The property's value field becomes the variable name and its string form becomes the
        // value, and ScriptResultCallback receives the script result.
        val injectable = "setProperty(\"$key\", \"$value\");"
        view.evaluateJavascript(injectable, ScriptResultCallback(view))
    }

    fun getBackgroundColor() =  when (getAppearance()) {
        1 -> {
            Color.parseColor("#A98852") // sepia
        }
        2 -> {
            Color.parseColor("#0B1723") // blue
        }
        3 -> {
            Color.parseColor("#141414") // night
        }
        else -> {
            Color.parseColor("#1D252C") // readium-default-on
        }
    }

    fun getLineHeight(): Float {
        val lineHeightProperty: RangeProperty =
            properties.findProperty("lineHeight") as RangeProperty
        // Turns the line height into a count of quarter steps: 2.0 gives 8, so the range 1.0 to
        // 3.0 gives 4 to 12.
        return lineHeightProperty.current / 0.25f
    }

    fun isScrollMode(): Boolean {
        // In landscape the reader always scrolls, whatever the saved toggle says. The orientation
        // comes from SessionPrefs' app context, not from this instance's context.
        return if (SessionPrefs.getAppContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            true
        } else {
            val scrollModeProperty: ToggleProperty =
                properties.findProperty("scroll") as ToggleProperty
            scrollModeProperty.isTrue
        }
    }

    // Get the index of the current appearance
    fun getAppearance(): Int {
        val appearanceProperty: SelectionProperty
        appearanceProperty = properties.findProperty("appearance") as SelectionProperty

        return appearanceProperty.selectedIndex
    }

    fun getTextAlign(): Int {

        val textAlignProperty: SelectionProperty
        textAlignProperty = properties.findProperty("textAlign") as SelectionProperty

        return textAlignProperty.selectedIndex
    }

    /**
     * Each array element is a string shaped like an object, built from the property's value field
     * and string form, so the file holds an array of strings rather than an array of objects.
     */
    fun saveUserProperties() {
        val jsonArray = JSONArray()
        properties.properties.forEach { property ->
            jsonArray.put("{name:\"" + property.value + "\",value:\"" + property + "\"}")
        }

        val propertiesArrayString = jsonArray.toString()

        val myDir = File("${context.filesDir.path}/styles/")
        // mkdirs creates the styles folder on the first save and does nothing when the folder
        // already exists.
        myDir.mkdirs()

        val mFile = File(myDir, "UserProperties.json")
        PrintWriter(mFile.bufferedWriter()).use { out ->
            out.println(propertiesArrayString)
        }
    }

    fun scrollToStart2() {
        val adapter: R2PagerAdapter?
        adapter = resourcePager.adapter as? R2PagerAdapter

        // Does nothing unless the pager holds a R2PagerAdapter whose current fragment is a
        // R2EpubPageFragment.
        adapter?.currentFragment?.let {
            (it as? R2EpubPageFragment)?.let { vp ->
                vp.webView.evaluateJavascript("scrollToStart();", null)
            }
        }

    }

    /**
     * Only the page shown now moves, and only when it is an R2EpubPageFragment.
     */
    fun scrollToProgression(progression: Double) {
        val adapter: R2PagerAdapter?
        adapter = resourcePager.adapter as? R2PagerAdapter

        adapter?.currentFragment?.let {
            (it as? R2EpubPageFragment)?.let { vp ->
                vp.webView.scrollToPosition(progression)
            }
        }
    }

    /**
     * The preference is stored with apply, which writes asynchronously, and then the whole JSON
     * file is rewritten.
     */
    fun saveIntProperty(property: SelectionProperty) {
        r2Preference.edit()
            .putInt(property.key, property.selectedIndex)
            .apply()
        saveUserProperties()
    }

    fun saveFloatProperty(property: RangeProperty) {
        r2Preference.edit()
            .putFloat(property.key, property.current)
            .apply()
        saveUserProperties()
    }

    fun applyToAllWebViews(propertyName: String) {
        // Walks only the child views the pager holds at this moment.
        for (k in 0 until resourcePager.childCount) {
            val resourceView = resourcePager.getChildAt(k)

            // A reflowable page holds one R2WebView, and finding it skips the fixed-layout lookup.
            val r2WebView = resourceView.findViewById<View>(R.id.webView) as? R2WebView

            if (r2WebView != null) {
                injectProperty(r2WebView, propertyName)
                continue
            }

            // A fixed-layout page may hold a two-view spread and a single view, and each one
            // present gets the property.
            val r2FxlLayout = resourceView.findViewById<View>(R.id.r2FXLLayout) as? R2FXLLayout
            if (r2FxlLayout != null) {
                val firstWebView = r2FxlLayout.findViewById<View>(R.id.firstWebView) as? R2BasicWebView
                val secondWebView = r2FxlLayout.findViewById<View>(R.id.secondWebView) as? R2BasicWebView
                val singleWebView = r2FxlLayout.findViewById<View>(R.id.webViewSingle) as? R2BasicWebView

                firstWebView?.let {
                    injectProperty(firstWebView, propertyName)
                }

                secondWebView?.let {
                    injectProperty(secondWebView, propertyName)
                }

                singleWebView?.let {
                    injectProperty(singleWebView, propertyName)
                }
            }

        }
    }

}
