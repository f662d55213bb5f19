/*
 * Shifts each ViewPager2 page toward the current one so neighbouring banners peek in with a fixed
 * gap. The shift uses the display width, the banner width dimension and an optional gap override.
 */
package app.banner

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.telvatix.elibrary.android.R
import app.util.DimensionUtils

internal class BannerPageTransformer(
        private val gap: Int?,
) : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val viewPager = view.parent.parent as? ViewPager2 ?: return

        val resources = viewPager.context.resources
        val displayWidth = resources.displayMetrics.widthPixels
        val width = resources.getDimension(R.dimen.banner_square_large)
        val itemWidth = DimensionUtils.roundToPx(width)
        val gapDimension = resources.getDimension(R.dimen.banner_square_large_gap)
        val gapPx = DimensionUtils.roundToPx(gapDimension)
        val gap = gap ?: gapPx
        // For example, width 1080, item 800 and gap 20 give 260 px per position, so a page at
        // position 1 moves 260 px back toward the centre.
        val offset = position * (displayWidth - itemWidth - gap)

        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            val direction = ViewCompat.getLayoutDirection(viewPager)
            view.translationX = if (direction == View.LAYOUT_DIRECTION_RTL) offset else -offset
        } else {
            view.translationY = -offset
        }
    }
}
