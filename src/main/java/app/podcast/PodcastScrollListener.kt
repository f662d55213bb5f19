package app.podcast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity

class PodcastScrollListener(
    val recyclerView: RecyclerView,
    val activity: PodcastListActivity
): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Reached the bottom of the list: request the next page
        if (!this.recyclerView.canScrollVertically(1))
        {
            // This runs on every scroll-state change while at the bottom, idle included, and only
            // once header has a value.
            activity.podcastListVm.header.value?.let { PodcastListActivity.openBookFromSelection(activity, it) }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This throws if the list uses any other layout manager.
        val gridLayoutManager = this.recyclerView.layoutManager as GridLayoutManager
        val firstVisibleItems = gridLayoutManager.findFirstVisibleItemPosition()

        // Prefetch the next page when within 30 items of the end
        if (firstVisibleItems >= activity.podcastListVm.podcasts.value!!.count() - 30) {
            activity.podcastListVm.header.value?.let { PodcastListActivity.openBookFromSelection(activity, it) }
        }
    }
}
