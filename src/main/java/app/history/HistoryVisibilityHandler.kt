/*
 * Shows the refresh indicator when true and hides it when false.
 */
package app.history

import com.telvatix.elibrary.android.features.history.HistoryActivity

class HistoryVisibilityHandler(
    private val activity: HistoryActivity
) : Function1<Boolean, Unit> {

    override fun invoke(isVisible: Boolean) {
        if (isVisible) HistoryActivity.showRefreshing(activity)
        else HistoryActivity.hideRefreshing(activity)
    }
}
