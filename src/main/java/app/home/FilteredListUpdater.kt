/*
 * Narrows a recently read list to books whose licence ids appear in the view model's current
 * downloads. It then either hides the whole recently read section or hands the narrowed list to
 * the fragment to show.
 */
package app.home

import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import app.content3.Reading

class FilteredListUpdater(private val screen: HomeFragment) : (List<Reading>) -> Unit {
    override fun invoke(books: List<Reading>) {
        with(screen) {
            /**
             * Collect the license ids of the downloads
             */
            val downloadedLicenseIds = homeVm.downloads.value?.map { download ->
                download.licenseId
            }

            /**
             * Keep only books which appear in the downloaded licenses list.
             */
            val filteredRecents = books.filter { book ->
                downloadedLicenseIds?.contains(book.licenseId) == true
            }

            // If downloads are still null, no book passes the check, so the section is hidden as
            // well.
            if (filteredRecents.isEmpty()) {
                binding.run {
                    recentlyReadContainer.run {
                        // The delayed transition starts before the three views are hidden, so that
                        // their removal animates.
                        TransitionManager.beginDelayedTransition(this, null)
                    }
                    recentlyReadRecycler.isVisible = false
                    recentlyReadEmpty.isVisible = false
                    recentlyReadHeader.isVisible = false
                }
            } else {
                updateRecentlyRead(books = filteredRecents)
            }
        }
    }
}
