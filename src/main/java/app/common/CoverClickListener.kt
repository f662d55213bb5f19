/*
 * On click, hands this tile's ContentModel to the holder's current listener through shareBook,
 * with the other two arguments null.
 */
package app.common

import android.view.View
import app.content2.ContentModel
import app.kiosk2.TileViewHolder

/**
 * A tapped cover tile on the kiosk home: the book opens in the host's detail dialog.
 */
internal class CoverClickListener(private val holder: TileViewHolder, private val item: ContentModel, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.listener.shareBook(item, null, null)
    }
}
