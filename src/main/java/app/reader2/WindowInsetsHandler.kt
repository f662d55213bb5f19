/*
 * Handles window insets for an R2WebView container. The view first applies the insets itself. If
 * they come back unconsumed, each child receives the same insets, and the handler returns insets
 * shrunk to the smallest value per side. The paddingRect field holds the running values.
 */
package app.reader2

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.min
import org.readium.r2.navigator.R2WebView

/**
 * Applies the insets to the view, dispatches them to every child and
 * keeps the smallest system window insets any child reports.
 */
class WindowInsetsHandler(private val container: R2WebView) : OnApplyWindowInsetsListener {
    /**
     * Reused across calls, and each unconsumed pass resets all four sides before reading them.
     */
    private val paddingRect: Rect = Rect()
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val windowInsets = ViewCompat.onApplyWindowInsets(v, insets)
        // Consumed insets are returned unchanged and never reach the children.
        if (windowInsets.isConsumed) {
            return windowInsets
        } else {
            // Seeding with the incoming values means a side can only shrink. For example, a top of
            // 48 with children reporting 48 and 0 ends at 0.
            this.paddingRect.left = windowInsets.systemWindowInsetLeft
            this.paddingRect.top = windowInsets.systemWindowInsetTop
            this.paddingRect.right = windowInsets.systemWindowInsetRight
            this.paddingRect.bottom = windowInsets.systemWindowInsetBottom
            val viewGroup = this.container
            val childCount = viewGroup.childCount
            for (index in 0 until childCount) {
                val view = viewGroup.getChildAt(index)
                // Every child gets the parent's full insets, not the value narrowed by earlier
                // children.
                val insetsResult = ViewCompat.dispatchApplyWindowInsets(view, windowInsets)
                this.paddingRect.left =
                    min(insetsResult.systemWindowInsetLeft, this.paddingRect.left)
                this.paddingRect.top =
                    min(insetsResult.systemWindowInsetTop, this.paddingRect.top)
                this.paddingRect.right =
                    min(insetsResult.systemWindowInsetRight, this.paddingRect.right)
                this.paddingRect.bottom =
                    min(insetsResult.systemWindowInsetBottom, this.paddingRect.bottom)
            }
            // Returns a copy that carries the per-side minimums as system window insets. With no
            // children, these equal the incoming values.
            val insetsResult = windowInsets.replaceSystemWindowInsets(
                this.paddingRect.left, this.paddingRect.top,
                this.paddingRect.right, this.paddingRect.bottom
            )
            return insetsResult
        }
    }
}
