/*
 * Cancels the booking of the fragment's current book through its view model when invoked, and does
 * nothing if there is no content id.
 */
package app.library.details

import bookdetails.BookDetailsFragment
class BookDetailsAction(private val bookDetailsCoroutine: BookDetailsFragment) : () -> Unit {
    override fun invoke() {
        bookDetailsCoroutine.bookDetails?.contentId?.let { bookDetailsCoroutine.bookDetailsVm.cancelBooking(it) }
    }
}
