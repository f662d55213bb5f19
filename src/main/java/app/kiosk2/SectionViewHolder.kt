package app.kiosk2

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CategoryTileBinding
import androidx.recyclerview.widget.RecyclerView
import app.events.ListCallbacks

/**
 * The cast requires binding.root to be a ConstraintLayout; anything else throws ClassCastException
 * during construction.
 */
class SectionViewHolder(
    internal val binding: CategoryTileBinding,
    @JvmField val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {


    internal companion object {
        const val defaultSpan = 0
    }
}
