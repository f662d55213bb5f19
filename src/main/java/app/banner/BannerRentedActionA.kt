/*
 * Marks its banner as "Rented", then, only when host.actions exists, hides the host's banner
 * before calling stop(); the status changes even without actions.
 */
package app.banner

import android.view.View
import app.content2.ContentModel

internal class BannerRentedActionA(
        view: View?,
        private val host: BookListViewHolder,
        private val banner: ContentModel?,
) : () -> Unit {
    override fun invoke() {
        banner?.apply {
            this.rentalStatus = "Rented"
        }

        host.actions?.let { actions ->
            // hide banner
            host.hideBanner()

            actions.stop()
        }
    }
}
