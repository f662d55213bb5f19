/*
 * Passes the banner to host.actions.selectBook; a null banner or null actions makes it do nothing.
 */
package app.banner

import app.content2.ContentModel

internal class BannerSelectAction(
        private val host: BookListViewHolder,
        private val banner: ContentModel?,
) : () -> Unit {
    override fun invoke() {
        banner?.let { book ->
            host.actions?.selectBook(book)
        }
    }
}
