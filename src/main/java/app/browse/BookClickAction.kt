/*
 * Forwards a selected book, its preset id list and shared cover view to the holder's listener when
 * called as a () -> Unit.
 */
package app.browse

import android.util.Log
import android.widget.ImageView
import app.content2.ContentModel

class BookClickAction(
    private val owner: ContentViewHolder,
    private val book: ContentModel?,
    private val presetIdList: List<String>?,
    private val sharedView: ImageView?
) : Function0<Unit> {

    override fun invoke() {
        // A null listener skips the forwarding, but the log line below is still written.
        owner.listener?.shareBook(book, presetIdList, sharedView)
        Log.d(
            "bookClicked",
            "data = " + book + " \n presetIdList = " + presetIdList + " \n sharedView = " + sharedView
        )
    }


}
