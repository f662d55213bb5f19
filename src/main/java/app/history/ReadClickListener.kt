/*
 * licenseId is captured when the row is bound and may be null. It is passed unchanged to the
 * holder's listener, which is read at click time.
 */
package app.history

import android.view.View

/**
 * A history row's reading-statistics button: asks the screen for the licence's reading figures.
 */
class ReadClickListener(private val licenseId: String?, private val holder: HistoryViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.listener.onReadRequested(licenseId)
    }
}
