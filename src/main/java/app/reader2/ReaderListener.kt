/*
 * Callbacks for moving between resources, toggling and querying the action bar, resource loading,
 * content taps, script results, highlight and annotation-mark activation, showing a highlight menu
 * at given coordinates and scroll progress. Implementers also supply the view pager, preferences
 * and highlights, and the highlights may be null.
 */
package app.reader2

import android.content.SharedPreferences
import android.view.View
import model.publication.Highlights
import org.readium.r2.navigator.pager.R2ViewPager

interface ReaderListener {
    fun nextResource(view: View)
    fun previousResource(view: View)
    fun toggleActionBar(view: View)
    fun onResourceLoaded()
    fun onContentTapped()
    fun onScriptResult()
    fun highlightActivated(id: String)
    fun showHighlightMenu(text: String, x: Int, y: Int)
    fun highlightAnnotationMarkActivated(id: String)
    fun setScrollProgress(progress: Double)
    fun getViewPager(): R2ViewPager
    fun isActionBarVisible(): Boolean
    fun getPreferences(): SharedPreferences
    fun getHighlights(): Highlights?
}
