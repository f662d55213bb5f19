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
                // From 0, position 0 (an empty list's placeholder row) is handled alone; e.g. 0 to 5
                // changes row 0 and inserts 4 rows at 1.
                totalTracks == 0 -> {
                    adapter.notifyItemChanged(0)

                    if (updatedSize > 1) {
                        val initialIndex = 1
                        adapter.notifyItemRangeInserted(initialIndex, updatedSize - initialIndex)
                    }
                }

                // Shrinking 10 to 6 removes 4 rows at 6; growing 4 to 9 inserts 5 rows at 4.
                totalTracks > updatedSize -> {
                    val start = updatedSize
                    adapter.notifyItemRangeChanged(0, start)
                    adapter.notifyItemRangeRemoved(start, totalTracks - start)
                }

                totalTracks < updatedSize -> {
                    val oldList = totalTracks
                    adapter.notifyItemRangeChanged(0, oldList)
                    adapter.notifyItemRangeInserted(oldList, updatedSize - oldList)
                }

                else -> {
                    adapter.notifyItemRangeChanged(0, totalTracks)
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Notifies the adapter that its data went from oldSize to newSize items, counts that need not be
     * its rows (a carousel's banners share one row): the same count rebinds every row, another count
     * reloads them all.
     */
    fun notifySizeChanged(adapter: RecyclerView.Adapter<*>, oldSize: Int, newSize: Int) {
        if (oldSize == newSize) adapter.notifyItemRangeChanged(0, adapter.itemCount) else adapter.notifyDataSetChanged()
    }
}
