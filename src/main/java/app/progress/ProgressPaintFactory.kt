package app.progress

import android.graphics.Paint
import com.dalmerix.progress_view.ProgressView

/**
 * Each call returns a new rounded, anti-aliased Paint with the view's bgColor.
 */
class ProgressPaintFactory(val view: ProgressView) : () -> Any {
    override fun invoke(): Any = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        color = view.bgColor
        isAntiAlias = true
    }
}
