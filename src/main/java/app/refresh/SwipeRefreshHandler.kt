/*
 * Reruns ListHistoryCoroutine on the IO dispatcher in the history view model's scope when the list
 * is pulled down.
 */
package app.refresh

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.history.ListHistoryCoroutine
import com.telvatix.elibrary.android.features.history.HistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The history list's pull to refresh: loads the borrowing history again (kind 2).
 */
class SwipeRefreshHandler(private val kind: Int, private val activity: HistoryActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Without a view model the gesture starts no reload.
        val viewModel = activity.historyVm ?: return
        viewModel.viewModelScope.launch(Dispatchers.IO) { ListHistoryCoroutine(viewModel).run() }
    }
}
