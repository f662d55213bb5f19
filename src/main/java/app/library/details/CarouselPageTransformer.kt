package app.library.details

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CarouselPageTransformer(context: Context) : ViewPager2.PageTransformer {
    private var recyclerView: RecyclerView? = null
    /**
     * 180 dp in pixels, rounded; at density 2.0 this gives 360.
     */
    private val pageOffset = ((180 * context.resources.displayMetrics.density) + .5f).toInt()

    override fun transformPage(view: View, position: Float) {
        // Grab the recyclerView the first time we get called.
        if (recyclerView == null) {
            // ViewPager2 hosts its pages in an inner RecyclerView, which is cached here.
            recyclerView = view.parent as RecyclerView
        }

        recyclerView?.let {
            // Compute horizontal distance of center of view from center of recyclerView.
            val left = view.left - it.scrollX
            val center = left + view.measuredWidth / 2
            val parentCenter = it.measuredWidth / 2
            val offset = center - parentCenter

            // Modify scale based on the distance from the center.
            val offsetRate = offset * 0.38f / it.measuredWidth
            val scaleFactor: Float = 1 - abs(offsetRate)

            // ignore the off screen ones
            if (scaleFactor > 0) {
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // Shifting against the offset pulls side pages toward the center; the example
                // above moves about -41 px.
                view.translationX = -pageOffset * offsetRate
            }
        }
    }
}
