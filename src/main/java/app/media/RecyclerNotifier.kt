package app.media

import androidx.recyclerview.widget.RecyclerView

object RecyclerNotifier {
    /**
     * Notifies the adapter about a change of the item count from totalTracks to updatedSize.
     */
    fun notifyRangeChanged(
        adapter: RecyclerView.Adapter<*>,
        totalTracks: Int,
        updatedSize: Int
    ) {
        try {
            when {
                // From 0, position 0 is handled alone; e.g. 0 to 5 adds the call (1, 5).
                totalTracks == 0 -> {
                    adapter.notifyItemInserted(0)

                    if (updatedSize > 1) {
                        val initialIndex = 1
                        adapter.notifyItemRangeInserted(initialIndex, updatedSize)
                    }
                }

                // Shrinking 10 to 6 starts at 6 with the old count 10; growing 4 to 9 starts at 4
                // with the new count 9.
                totalTracks > updatedSize -> {
                    val start = updatedSize
                    adapter.notifyItemRangeChanged(0, start)
                    adapter.notifyItemRangeRemoved(start, totalTracks)
                }

                totalTracks < updatedSize -> {
                    val oldList = totalTracks
                    adapter.notifyItemRangeChanged(0, oldList)
                    adapter.notifyItemRangeInserted(oldList, updatedSize)
                }

                else -> {
                    adapter.notifyItemRangeChanged(0, totalTracks)
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
