/*
 * Each call returns a new anti-aliased Paint with round caps, typed as Any.
 */
package app.progress

import android.graphics.Paint

object DefaultPaintFactory : () -> Any {
    override fun invoke(): Any = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
}
