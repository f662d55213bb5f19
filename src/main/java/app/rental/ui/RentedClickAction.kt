/*
 * Keeps the row's callbacks and title from bind time, and forwards the title to selectBook when
 * the button is tapped.
 */
package app.rental.ui

import android.view.View
import app.content2.ContentModel
import app.events.ListCallbacks

/**
 * Click on a rented title's button: hands the title to the list's selectBook, as a tap on the
 * item does. Nothing happens without a list or a title.
 */
class RentedClickAction(
    private val item: ListCallbacks?,
    private val content: ContentModel?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        content?.let { item?.selectBook(it) }
    }
}
