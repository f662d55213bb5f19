/*
 * Receives clicks on a waiting-list row's action button, together with the book fields needed to
 * act on it.
 */
package app.actions

interface WaitingItemListener {
    fun onWaitingItemClick(contentId: String?, shelfId: String?, title: String?, expireDate: Long?, rentalStatus: String?)
}
