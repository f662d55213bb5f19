package app.dialog

import android.view.View
import app.kiosk3.KioskEbookAdapter
import app.library.model.LibrarySectionStringIdModel.BookModel

/**
 * A tapped book in the kiosk's search results: the host shows it in its detail dialog.
 */
internal class SwitchClickListener(
    private val book: BookModel,
    private val kind: Int,
    private val adapter: KioskEbookAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.shareBook(book.toDomainBook(), null, null)
    }
}
