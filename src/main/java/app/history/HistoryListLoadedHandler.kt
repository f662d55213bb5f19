/*
 * Applies a loaded history list to the adapter only while the activity is refreshing, then clears
 * that flag.
 */
package app.history

import com.telvatix.elibrary.android.features.history.HistoryActivity
import app.library.model.LibrarySection.BookModel

class HistoryListLoadedHandler(
    private val activity: HistoryActivity
) : Function1<List<BookModel>?, Unit> {

    override fun invoke(books: List<BookModel>?) {
        // Results that arrive outside a refresh are dropped and leave the flag unchanged.
        if (!activity.isRefreshing) return
        // A null list keeps the current rows but still ends the refresh.
        books?.let { activity.historyAdapter.setItems(it) }
        activity.isRefreshing = false
    }
}
