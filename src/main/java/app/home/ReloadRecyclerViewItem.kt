/*
 * After a 500 ms pause, refreshes the home fragment's book list on the main dispatcher: the count
 * text, the adapter data, the scroll position and the empty state.
 */
package app.home

import app.content3.License
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ReloadRecyclerViewItem(private val fragment: HomeFragment, private val items: List<License>)
{
    suspend operator fun invoke()
    {
        // short delay before the list is refreshed
        delay(500)
        withContext(Dispatchers.Main)
        {
            ReloadRecyclerViewItemUpdate(fragment, items).invoke()
        }
    }

    class ReloadRecyclerViewItemUpdate(private val fragment: HomeFragment, private val items: List<License>)
    {
        operator fun invoke()
        {
            try
            {
                // The count is passed as a string, so a list of 3 items formats BookShelf_Book
                // with "3".
                val str = fragment.resources.getString(R.string.BookShelf_Book, "${items.size}")
                fragment.binding.bookCountText.text = str
                fragment.memberBooksAdapter.applyData(items)
                fragment.binding.memberBooksRecycler.scrollToPosition(0)
                fragment.updateEmptyState()
            }
            catch (e: Throwable)
            {
                // Any failure in these UI steps is printed and swallowed, and the steps after the
                // failing one do not run.
                e.printStackTrace()
            }
        }
    }
}
