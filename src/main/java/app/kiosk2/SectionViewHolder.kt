package app.kiosk2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.i0
import androidx.recyclerview.widget.RecyclerView
import app.events.ListCallbacks

/**
 * The cast requires binding.a to be a ConstraintLayout; anything else throws ClassCastException
 * during construction.
 */
class SectionViewHolder(
    internal val binding: i0,
    private val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.a as ConstraintLayout) {


    internal companion object {
        const val defaultSpan = 0
    }
}
