/*
 * Cycles a fixed-layout page through three zoom levels on each double tap: up to an intermediate
 * scale, then to the maximum, then back to the minimum.
 */
package app.reader

import app.util.math.MathUtils
import org.readium.r2.navigator.epub.fxl.R2FXLLayout

class FxlDoubleTapListener : R2FXLLayout.OnDoubleTapListener {
    override fun onDoubleTap(layout: R2FXLLayout, tapInfo: R2FXLLayout.TapInfo) {
        var offsetX = 0f
        var offsetY = 0f
        var currentScale = 0f
        var minScale = 0f
        var maxScale = 0f

        // If reading the tap position or any scale throws ArrayIndexOutOfBoundsException, the tap
        // is ignored.
        try {
            offsetX = tapInfo.x
            offsetY = tapInfo.y
            currentScale = layout.scale
            minScale = layout.minScale
            maxScale = layout.maxScale
        } catch (err: ArrayIndexOutOfBoundsException) {
            return
        }

        val scale1 = 0.3f

        // intermediate zoom step between min and max scale
        val scale2 = MathUtils.scaleBetween(maxScale, minScale, scale1, minScale)

        try {
            when {
                currentScale < scale2 -> layout.zoomTo(scale2, offsetX, offsetY)
                else -> when {
                    // A second tap at the intermediate scale lands here and zooms to maxScale
                    // about the tap point; a third, at maxScale, falls through to the reset.
                    currentScale >= scale2 && currentScale < layout.maxScale -> {
                        layout.zoomTo(layout.maxScale, offsetX, offsetY)
                    }
                    else -> {
                        val resetScale = layout.minScale
                        layout.getChildAt(0)
                        // The reset zooms about half the layout's right and bottom coordinates,
                        // not the tap, using integer division; for example, right 1081 gives 540f.
                        layout.zoomTo(resetScale, (layout.right / 2).toFloat(), (layout.bottom / 2).toFloat())
                    }
                }
            }
        } catch (err: ArrayIndexOutOfBoundsException) {
            // ignored
        }
    }
}
