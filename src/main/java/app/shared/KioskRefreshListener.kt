/*
 * Asks the hosting context, as ListCallbacks, to refresh with the private page's title and
 * empty-list message. KioskRefreshCallback is passed to handle completion.
 */
package app.shared

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.events.ListCallbacks
import app.kiosk3.KioskPrivateFragment
import app.kiosk3.KioskRefreshCallback
import com.telvatix.elibrary.android.R

/**
 * Pull-to-refresh of the kiosk's private page: the host reloads the sections, and
 * KioskRefreshCallback stops the spinner.
 */
class KioskRefreshListener(private val fragment: KioskPrivateFragment) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * The fragment's context must implement ListCallbacks, or this cast throws ClassCastException.
     */
    override fun onRefresh() {
        (fragment.requireContext() as ListCallbacks).onListRefresh(
            fragment.getString(R.string.kiosk_private_title),
            fragment.getString(R.string.msg_no_private),
            KioskRefreshCallback(fragment)
        )
    }
}
