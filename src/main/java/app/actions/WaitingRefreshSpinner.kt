/*
 * Shows or hides the swipe-refresh spinner on the waiting-list screen to match the running flag it
 * receives.
 */
package app.actions

import com.telvatix.elibrary.android.features.waiting.WaitingListActivity

class WaitingRefreshSpinner(private val activity: WaitingListActivity) : Function1<Boolean, Unit> {
        override fun invoke(running: Boolean) {
            activity.binding.swipeRefresh.isRefreshing = running
        }
    }
