/*
 * When invoked, requests a SAMPLE license for the fragment's book content id, forcing both
 * nullable values with !!.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import app.content.LicenseType

internal class BookDetailsSampleAction(private val fragment: BookDetailsFragment) :
  () -> Unit {
  override fun invoke() {
    fragment.bookDetailsVm.addLicense(
      fragment.bookDetails!!.contentId!!,
      LicenseType.SAMPLE
    )
  }

}
