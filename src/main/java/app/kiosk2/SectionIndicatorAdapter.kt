/*
 * Draws one indicator per page and highlights the selected one. Callers set pageCount for the item
 * count, change selectedIndex, then call refresh so the rebound holders recolor. The holder at
 * selectedIndex gets a white tint, and every other holder gets gray.
 */
package app.kiosk2

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PairViewBinding

class SectionIndicatorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pageCount = 0
    var selectedIndex: Int = 0
    var previousIndex: Int = 0

    override fun getItemCount(): Int {
        return this.pageCount
    }

    /** Rebinds the first count positions, so a new selectedIndex shows. */
    fun refresh(count: Int) = notifyItemRangeChanged(0, count)

    /**
     * Only an ImageViewHolder is tinted. A failure while reading or tinting the drawable is
     * printed, and the view keeps its earlier tint.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            val selectedIndex = selectedIndex
            try {
                val filter: ColorFilter?
                val drawable: Drawable = holder.binding.second.drawable
                // Compares against the holder's adapter position; for example, selectedIndex 2
                // turns the third indicator white.
                if (selectedIndex == holder.bindingAdapterPosition) {
                    filter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                    drawable.colorFilter = filter
                } else {
                    filter = PorterDuffColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.SRC_ATOP)
                    drawable.colorFilter = filter
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the same pair-view layout.
        val b = PairViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(b)
    }
}
