/*
 * Hands the tapped kiosk item to the holder's listener through shareBook.
 */
package app.podcast

import android.view.View
import app.content2.ContentModel
import app.kiosk2.LinearViewHolder

/**
 * A tapped cover with its title on the kiosk home: the book opens in the host's detail dialog.
 */
internal class CoverTitleClickListener(private val holder: LinearViewHolder, private val kind: Int, private val item: ContentModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Every kind takes this same call, and both trailing arguments are always null.
        holder.listener.shareBook(item, null, null)
    }
}
