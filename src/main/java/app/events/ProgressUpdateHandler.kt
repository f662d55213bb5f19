/*
 * Observes download-progress pairs of id and fraction and pushes them to visible rows. For a
 * fraction up to 1 it converts the value to a whole percent. It then looks up the holder the
 * adapter registered under that id and launches ProgressUpdateCoroutine on the main dispatcher to
 * update it.
 */
package app.events

import app.banner.BookListViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgressUpdateHandler(
    private val adapter: SwipeRefreshListAdapter<Any>
) : Function1<Pair<String, Number>?, Unit> {
    override fun invoke(data: Pair<String, Number>?) {
        // A null pair does nothing.
        data?.run {
            val id = first
            val progress = second.toFloat()
            // progress values above 1 are ignored
            when {
                progress <= 1 -> {
                    // toInt truncates, so 0.456 gives 45 and 1 gives 100.
                    val percent = (100 * progress).toInt()
                    // With no holder registered for the id, the update is dropped.
                    val holder = adapter.holdersById[id] as BookListViewHolder?
                    if (holder != null) {
                        // View changes must run on the main thread, hence Dispatchers.Main.
                        CoroutineScope(Dispatchers.Main).launch(block = ProgressUpdateCoroutine(holder, percent))
                    }
                }
            }
        }
    }
}
