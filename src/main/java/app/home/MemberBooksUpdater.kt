/*
 * Reacts to a new member books list according to the fragment's current sync mode. REFRESH reloads
 * rows on an IO coroutine. RESTORE zeroes progress and half-fades the affected book's rows in both
 * lists, then clears the reset state. RETURN drops the returned book from the adapter's lists and
 * clears the returned state. RECENT simply replaces the adapter data. The fragment, its view model
 * and both adapters are shared state, reached through with(screen).
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.content3.License
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemberBooksUpdater(private val screen: HomeFragment) : (List<License>) -> Unit {
    override fun invoke(books: List<License>) {
        with(screen) {
            when (syncMode) {
                SyncMode.REFRESH -> {
                    CoroutineScope(Dispatchers.IO)
                        .launch {
                            ReloadRecyclerViewItem(screen, books)()
                        }
                }

                /**
                 * Resets the progress of the affected book and dims its views
                 * in both the member books and the recently read lists.
                 */
                SyncMode.RESTORE -> {
                    // The status message holds the licence id of the book being restored. While it
                    // is null nothing at row level changes, but the clearing step below still
                    // runs.
                    homeVm.statusMessage.value?.let { filename ->
                        var bookPosition = memberBooksAdapter.indexOfId(filename)
                        // Only rows that are currently laid out have a holder. For an off-screen
                        // row the lookup gives null, the type check then fails, and nothing
                        // changes.
                        if (bookPosition >= 0) {
                            binding.memberBooksRecycler
                                .findViewHolderForAdapterPosition(bookPosition).apply {
                                    // The holder's search text must still match the id, so a
                                    // holder that now shows another book is left alone.
                                    if (this is MemberBookViewHolder && filename == this.searchText) {
                                        this.binding.apply {
                                            progressBar.progress = 0
                                            imgCover.alpha = 0.5f
                                        }
                                    }
                                }
                        }
                        // The scan covers every item and keeps the last match, so with duplicate
                        // ids the later row is the one faded.
                        var recentlyReadIndex = -1
                        recentlyReadAdapter.items.forEachIndexed { index, reading ->
                            if (reading.licenseId == filename) {
                                recentlyReadIndex = index
                            }
                        }
                        if (recentlyReadIndex >= 0) {
                            binding.recentlyReadRecycler
                                .findViewHolderForAdapterPosition(recentlyReadIndex)
                                .apply {
                                    if (this is BookViewHolder2 && (filename == this.bookId)) {
                                        this.binding.root.alpha = 0.5f
                                    }
                                }
                        }
                        homeVm.downloads.value?.let { downloads ->
                            CoroutineScope(Dispatchers.IO)
                                .launch {
                                    ResetCoverImageJob(screen, downloads)
                                }
                        }
                    }
                    homeVm.viewModelScope.launch(Dispatchers.Main) {
                        ClearLicenseForResetCoverAction(homeVm)()
                    }
                }

                // RETURN reads the returned licence id from the view model. The clearing action
                // and the background job run whether or not that id is set.
                SyncMode.RETURN -> {
                    /**
                     * Removes the returned book from the member books adapter.
                     */
                    homeVm.returnedLicenseId.value?.let { bookId ->
                        memberBooksAdapter.indexOfId(bookId).let { index ->
                            memberBooksAdapter.apply {
                                notifyItemRangeRemoved(index, 1)
                                // The bounds checks leave both lists untouched for a negative
                                // index or one past their end.
                                if (index >= 0 && index < visibleItems.size) {
                                    visibleItems.removeAt(index)
                                }
                                if (index >= 0 && index < allItems.size) {
                                    allItems.removeAt(index)
                                }
                            }
                        }
                    }
                    homeVm.viewModelScope.launch(Dispatchers.Main) {
                        ClearLicenseReturnedAction(homeVm)()
                    }
                    CoroutineScope(Dispatchers.IO)
                        .launch {
                            RemoveRecyclerItemJob(screen, books)
                        }
                }

                SyncMode.RECENT -> {
                    memberBooksAdapter.applyData(books)
                }
            }
        }
    }
}
