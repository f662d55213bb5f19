/*
 * Shows the refresh indicator when progress is true and hides it otherwise.
 */
package app.history

import com.telvatix.elibrary.android.features.history.HistoryActivity

class HistoryProgressHandler(
    private val activity: HistoryActivity
) : Function1<Boolean, Unit> {

    override fun invoke(isProgress: Boolean) {
        if (isProgress) HistoryActivity.showRefreshing(activity)
        else HistoryActivity.hideRefreshing(activity)
    }
}
