/*
 * Marks its banner "Rented" and removes the button from layout with GONE, both regardless of
 * host.actions. Only when actions exist does it hide the host's banner and call stop().
 */
package app.banner

import android.view.View
import android.widget.Button
import app.content2.ContentModel

internal class RentedButtonHideAction(
        private val banner: ContentModel?,
        private val button: Button?,
        private val host: BookListViewHolder,
        view: View?,
) : () -> Unit {
    override fun invoke() {

        banner?.apply {
            rentalStatus = "Rented"
        }

        button?.visibility = View.GONE

        host.actions?.let { actions ->
            // hide banner
            host.hideBanner()

            actions.stop()
        }
    }
}
