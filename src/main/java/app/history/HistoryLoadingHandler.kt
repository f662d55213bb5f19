/*
 * Shows the refresh indicator only for true; both false and null hide it.
 */
package app.history

import com.telvatix.elibrary.android.features.history.HistoryActivity

class HistoryLoadingHandler(
    private val activity: HistoryActivity
) : Function1<Boolean?, Unit> {

    override fun invoke(isProgress: Boolean?) {
        if (isProgress == true) HistoryActivity.showRefreshing(activity)
        else HistoryActivity.hideRefreshing(activity)
    }
}
