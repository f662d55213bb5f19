// Stand-in for vaibhavlakhera's circular-progress-view (not served here), written from its
// callers: a ring that fills to a 0..100 progress, drawn at once or animated to the new value.
package com.vaibhavlakhera.circularprogressview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var progress: Int = 0
        private set
    /** Whether the owner wants progress changes animated; passed back into setProgress. */
    var animate: Boolean = false
    private var shown = 0f
    private var animator: ValueAnimator? = null
    /**
     * Ignores attrs: the colours, the ring width (a tenth of the smaller side) and 100 as full are
     * fixed, where the library's view takes them from XML attributes.
     */
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.LTGRAY }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.rgb(0x01, 0x28, 0x75) }
    private val oval = RectF()

    fun setProgress(progress: Int, animate: Boolean) {
        val target = progress.coerceIn(0, 100)
        this.progress = target
        animator?.cancel()
        if (animate) {
            animator = ValueAnimator.ofFloat(shown, target.toFloat()).apply {
                addUpdateListener { shown = it.animatedValue as Float; invalidate() }
                start()
            }
        } else {
            shown = target.toFloat()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = minOf(width, height) / 10f
        track.strokeWidth = stroke
        fill.strokeWidth = stroke
        oval.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawArc(oval, 0f, 360f, false, track)
        canvas.drawArc(oval, -90f, shown * 3.6f, false, fill)
    }
}
