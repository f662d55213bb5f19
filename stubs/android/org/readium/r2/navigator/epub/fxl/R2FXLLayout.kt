// Stand-in for Readium r2-navigator's R2FXLLayout (Readium r2 1.x is not served here; the
// fixed-layout renderer is not rebuilt), written from its callers: a frame that zooms its content
// between minScale and maxScale, by pinching or by zoomTo, and tells its double-tap listeners
// where a double tap fell.
package org.readium.r2.navigator.epub.fxl

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

class R2FXLLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Where a double tap fell, in the layout's coordinates. */
    class TapInfo(val x: Float, val y: Float)

    fun interface OnDoubleTapListener {
        fun onDoubleTap(view: R2FXLLayout, info: TapInfo)
    }

    var minScale = 1f
    var maxScale = 3f
    var scale = 1f
        private set

    private val doubleTapListeners = ArrayList<OnDoubleTapListener>()

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val info = TapInfo(e.x, e.y)
            doubleTapListeners.toList().forEach { it.onDoubleTap(this@R2FXLLayout, info) }
            return true
        }
    })

    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    fun addOnDoubleTapListener(listener: OnDoubleTapListener) {
        doubleTapListeners.add(listener)
    }

    /** Scales the content, kept within minScale..maxScale, about the point (focusX, focusY). */
    fun zoomTo(scale: Float, focusX: Float, focusY: Float) {
        this.scale = scale.coerceIn(minScale, maxScale)
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                pivotX = focusX
                pivotY = focusY
                scaleX = this@R2FXLLayout.scale
                scaleY = this@R2FXLLayout.scale
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        taps.onTouchEvent(event)
        pinch.onTouchEvent(event)
        return pinch.isInProgress
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        taps.onTouchEvent(event)
        pinch.onTouchEvent(event)
        return true
    }
}
