/*
 * Each pull launches a new coroutine on Dispatchers.IO in the view model's scope. The load runs
 * off the main thread and is cancelled when the view model is cleared.
 */
package refresh

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.setcontents.listAllSets
import com.telvatix.elibrary.android.features.sets.SetTypeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh on the set grid: loads the sets of the screen's set type again.
 */
class SwipeRefreshListener(private val kind: Int, private val activity: SetTypeActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.setContentsVm.viewModelScope.launch(Dispatchers.IO) {
            // setType is read when the coroutine runs, not when the pull happened, so a change in
            // between uses the newer type.
            activity.setContentsVm.listAllSets(activity.setType)
        }
    }
}
