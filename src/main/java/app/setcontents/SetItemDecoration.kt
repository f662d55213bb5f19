package app.setcontents

import androidx.recyclerview.widget.RecyclerView

/**
 * It has no overrides, so it adds no offsets or drawing to items.
 */
class SetItemDecoration : RecyclerView.ItemDecoration()
