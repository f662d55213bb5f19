/*
 * Invoking it passes the item, strings and cover to the holder listener's shareBook, doing nothing
 * when that listener is null.
 */
package app.browse

import android.widget.ImageView
import app.content2.ContentModel

class CoverImageAction(private val host: ContentViewHolder,
                       private val item: ContentModel, private val strings: List<String>, private val cover: ImageView) : Function0<Unit> {
    override fun invoke() {
        host.listener?.shareBook(item, strings, cover)
    }
}
