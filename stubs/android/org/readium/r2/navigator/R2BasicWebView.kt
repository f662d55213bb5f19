// Stand-in for Readium r2-navigator's R2BasicWebView (Readium r2 1.x is not served here; the
// EPUB renderer is not rebuilt). Written from its callers: a WebView that shows one resource of
// the reading order and pages through it a screen at a time. It reports the scroll progression
// (0..1) and the screen it is on to its ReaderListener, and turns to the next or previous resource
// at either end. A tap on the left or right third turns a screen back or on; one in the middle
// toggles the reader's bars.
package org.readium.r2.navigator

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import app.reader2.ReaderListener
import org.readium.r2.navigator.epub.R2EpubActivity
import kotlin.math.ceil
import kotlin.math.roundToInt

@SuppressLint("SetJavaScriptEnabled")
open class R2BasicWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    lateinit var listener: ReaderListener

    /** How far through the resource the view is scrolled, from 0 (top) to 1 (bottom). */
    var progression: Double = 0.0
        private set

    private var screen = -1

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            when {
                e.x < width / 3f -> scrollLeft(false)
                e.x > width * 2 / 3f -> scrollRight(false)
                else -> if (::listener.isInitialized) listener.toggleActionBar(this@R2BasicWebView)
            }
            return true
        }
    })

    init {
        settings.javaScriptEnabled = true
        isVerticalScrollBarEnabled = false
    }

    private val contentPixels: Int
        get() = (contentHeight * resources.displayMetrics.density).roundToInt()

    private val lastScroll: Int
        get() = (contentPixels - height).coerceAtLeast(0)

    /** The number of screens the resource takes up, at least one. */
    val screenCount: Int
        get() = if (height <= 0) 1 else ceil(contentPixels / height.toDouble()).toInt().coerceAtLeast(1)

    fun runJavaScript(javascript: String, callback: ((String) -> Unit)? = null) {
        evaluateJavascript(javascript) { result -> callback?.invoke(result) }
    }

    fun scrollToPosition(progression: Double) {
        scrollTo(0, (progression.coerceIn(0.0, 1.0) * lastScroll).roundToInt())
    }

    /** Shows the given screen (0-based) of the resource. */
    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        scrollTo(0, (item * height).coerceIn(0, lastScroll))
    }

    /** One screen on, or the next resource from the last screen. */
    fun scrollRight(animated: Boolean) {
        // Scrolls natively down one screen height and ignores animated; the library's view turns
        // sideways through columns by its injected script and can animate the turn.
        if (scrollY < lastScroll) scrollTo(0, (scrollY + height).coerceAtMost(lastScroll))
        else if (::listener.isInitialized) listener.nextResource(this)
    }

    /** One screen back, or the previous resource from the first screen. */
    fun scrollLeft(animated: Boolean) {
        if (scrollY > 0) scrollTo(0, (scrollY - height).coerceAtLeast(0))
        else if (::listener.isInitialized) listener.previousResource(this)
    }

    /** Tells the listener where the view is: called on every scroll and when the page has loaded. */
    fun reportPosition() {
        if (!::listener.isInitialized) return
        progression = if (lastScroll == 0) 0.0 else scrollY.toDouble() / lastScroll
        (listener as? R2EpubActivity)?.let { it.moveTo(it.resourcePager.currentItem, progression) }
        listener.setScrollProgress(progression)
        val current = if (height <= 0) 0 else ((scrollY + height / 2) / height).coerceAtMost(screenCount - 1)
        if (current != screen) {
            screen = current
            (listener as? R2EpubActivity)?.onPageChanged(current + 1, screenCount, url ?: "")
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        reportPosition()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
