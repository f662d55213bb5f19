/*
 * Marks its banner as "Rented", then, only when host.actions exists, hides the host's banner and
 * calls stop(); the status changes even without actions.
 */
package app.banner

import android.view.View
import app.content2.ContentModel

internal class RentedActionD(
        view: View?,
        private val host: BookListViewHolder,
        private val banner: ContentModel?,
) : () -> Unit {
    override fun invoke() {
        banner?.apply { rentalStatus = "Rented" }

        host.actions?.let { actions ->
            // hide banner
            host.hideBanner()

            actions.stop()
        }
    }
}
