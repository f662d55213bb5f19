package app.progress

import android.graphics.Paint
import com.dalmerix.progress_view.ProgressView

/**
 * Each call returns a new rounded, anti-aliased Paint with the view's p color.
 */
class ProgressPaintFactory(val view: ProgressView) : () -> Any {
    override fun invoke(): Any = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        color = view.p
        isAntiAlias = true
    }
}
