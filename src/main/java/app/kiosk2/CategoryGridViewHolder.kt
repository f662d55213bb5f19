/*
 * Holds one grid cell with its list callbacks and works out, once at construction, how wide each
 * cell should be in dp.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextBinding
import app.events.ListCallbacks
import com.telvatix.elibrary.android.R
import kotlin.math.roundToInt

internal class CategoryGridViewHolder(
    val binding: IconTextBinding,
    @JvmField val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.rootLayout) {
    val itemWidth: Int

    init {
        val span =
            binding.rootLayout.resources.getInteger(R.integer.category_grid_layout_span)
        // getDimension returns pixels, so dividing by density puts the padding in dp to match
        // smallestScreenWidthDp.
        val padding =
            binding.rootLayout.resources.getDimension(2131165818) /
                binding.rootLayout.resources.displayMetrics.density
        // Screen width minus the padding on both sides, shared among the grid columns
        val widthDp =
            binding.rootLayout.resources.configuration.smallestScreenWidthDp - padding * 2
        // For example, smallestScreenWidthDp 360, padding 16dp and span 4 give (360 − 32) / 4 =
        // 82.
        itemWidth = (widthDp / span).roundToInt()
    }

    internal companion object {
        const val defaultSpan = 0
    }
}
