/*
 * One static helper. @JvmStatic lets Java callers write ViewUtils.stylize without going through
 * INSTANCE.
 */
package app.compat

import android.view.Gravity
import android.widget.TextView

/**
 * View helpers for the home section headers.
 */
object ViewUtils {

    /**
     * Styles a section title whose height HomeSectionAdapter has just fixed: the text is centred
     * vertically in that height, and fallback fonts (such as Thai) keep their own line spacing
     * (API 28 and up) so their glyphs are not clipped.
     */
    @JvmStatic
    fun stylize(view: TextView) {
        // The mask keeps the horizontal bits and drops any old vertical ones before
        // CENTER_VERTICAL is added. For example, CENTER_HORIZONTAL|BOTTOM becomes
        // CENTER_HORIZONTAL|CENTER_VERTICAL.
        view.gravity = (view.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) or Gravity.CENTER_VERTICAL
        view.isFallbackLineSpacing = true
    }
}
