/*
 * When invoked, passes the fragment's book content id and license type to addLicense; null details
 * or id throw.
 */
package app.library.details

import bookdetails.BookDetailsFragment
class BookDetailsLoadLambda(val owner: BookDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        owner.bookDetailsVm.addLicense(owner.bookDetails!!.contentId!!, owner.licenseType)
    }
}
