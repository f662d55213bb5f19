/*
 * Tints the book detail cover background with a darkened form of the pair's first color, and sets
 * the title and author text to the second color.
 */
package app.kiosk3

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.binding.BookDetailBinding

class CategoryTintAction(
    private val binding: BookDetailBinding
) : (Pair<Int, Int>) -> Unit {

    override fun invoke(colors: Pair<Int, Int>) {
        binding.coverPart.background.apply {
            var colorNormal = colors.first
            try {
                val hsv = FloatArray(3)
                Color.colorToHSV(colorNormal, hsv)
                // Scaling the HSV value by 0.8 turns a value of 1.0 into 0.8, leaving hue and
                // saturation alone.
                hsv[2] *= 0.8f
                colorNormal = Color.HSVToColor(hsv)
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // SRC_ATOP paints the color only where the background drawable is already drawn.
            colorFilter = PorterDuffColorFilter(colorNormal, PorterDuff.Mode.SRC_ATOP)
        }

        var colorTitle = colors.second

        binding.apply {
            txtTitle.setTextColor(colorTitle)
            txtAuthor.setTextColor(colorTitle)
        }
    }
}
