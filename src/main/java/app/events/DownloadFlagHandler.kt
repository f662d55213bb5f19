/*
 * Takes an (id, flag) pair, finds the adapter's row holder registered under that id, and calls
 * hideProgress with that holder and flag on the main dispatcher.
 */
package app.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadFlagHandler(private val owner: SwipeRefreshListAdapter<Any>) : (Pair<String, Boolean>) -> Unit {
    override fun invoke(part1: Pair<String, Boolean>) {
        val (id, visible) = part1
        val holder = owner.holdersById[id]
        // Ids with no registered holder are ignored.
        if (holder != null) {
            CoroutineScope(Dispatchers.Main).launch { hideProgress(holder, visible) }
        }
    }
}
