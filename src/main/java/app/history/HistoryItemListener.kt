package app.history

import app.library.model.LibrarySection.BookModel

/**
 * Receives actions from the rows of the borrowing history.
 */
public interface HistoryItemListener {
    /**
     * @param book
     */
    public fun onReturnRequested(book: BookModel?)


    /**
     * @param licenseId
     */
    public fun onReadRequested(licenseId: String?)
}
