/*
 * Triggers paging for AllBooksActivity while its grid scrolls. It passes the view model's
 * errorMessage value to fetchBooks; ListBooksCoroutine fills that value with the response's
 * lastEvaluatedKey, and a null value stops further fetches.
 */
package app.books.viewmodel

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvatix.elibrary.android.features.books.AllBooksActivity

class AllBooksScrollListener(
    val recyclerView: RecyclerView,
    val activity: AllBooksActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Direction 1 is downward, so this fires once the bottom of the list is reached.
        if (!this.recyclerView.canScrollVertically(1)) {
            val errorMessage: String? = activity.allBooksVm.errorMessage.value

            errorMessage?.let {
                AllBooksActivity.fetchBooks(activity, it)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = this.recyclerView.layoutManager as GridLayoutManager
        val books = activity.allBooksVm.books.value!!
        // Load the next page once within 30 items of the end
        val threshold = books.size - 30

        // With 100 books the threshold is 70, so seeing position 70 or later fetches. Under 30
        // books the threshold is negative, so every scroll event qualifies.
        if (layoutManager.findLastCompletelyVisibleItemPosition() >= threshold) {
            activity.allBooksVm.errorMessage.value?.let {
                AllBooksActivity.fetchBooks(activity, it)
            }
        }
    }
}
