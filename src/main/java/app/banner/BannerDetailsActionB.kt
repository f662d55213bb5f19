/*
 * Callback that forwards its banner, names and view to host.actions.shareBook, and does nothing
 * while host.actions is null.
 */
package app.banner

import android.view.View
import app.content2.ContentModel

internal class BannerDetailsActionB(
        private val host: BookListViewHolder,
        private val banner: ContentModel,
        private val names: List<String>,
        private val view: View,
) : () -> Unit {
    override fun invoke() {
        host.actions?.apply {
            shareBook(banner, names, view)
        }
    }
}
