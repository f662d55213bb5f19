package app.publisher

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity

class PublisherBooksScrollListener(private val recyclerView: RecyclerView, private val activity: PublisherBooksActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The list cannot scroll further down: load the next page
        if (!this.recyclerView.canScrollVertically(1)) {
            // Nothing loads while creatorName is null.
            activity.publisherVm.creatorName.value?.let { it1 -> activity.loadBooks(it1) }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The list must use a GridLayoutManager, or this cast throws.
        val layoutManager = this.recyclerView.layoutManager as GridLayoutManager
        // Start loading more once the visible position is within 40 items of the end
        val threshold = activity.publisherVm.freeBooks.value!!.size - 40

        if (layoutManager.findFirstVisibleItemPosition() >= threshold) {
            activity.publisherVm.creatorName.value?.let { it1 -> activity.loadBooks(it1) }
        }
    }
}
