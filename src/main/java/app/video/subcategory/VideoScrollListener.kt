/*
 * Asks the activity to load more for the current category in two cases: when the scroll state
 * changes with the list at the bottom, and on any scroll that brings the end of the list into
 * view. Both paths call VideoListActivity.selectVideo and do nothing while the category is null.
 * They read the recyclerView passed to the constructor, not the rv argument.
 */
package app.video.subcategory

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.features.library.client.video.VideoListActivity

class VideoScrollListener(
    private val recyclerView: RecyclerView,
    private val activity: VideoListActivity
): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // Load more once the list can't scroll any further down
        if (!recyclerView.canScrollVertically(1)) {
            activity.videoListVm.apply {
                category.value?.also {
                    VideoListActivity.selectVideo(activity, it)
                }
            }
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        activity.videoListVm.apply {
            // Load more when the last visible item is within 30 of the end
            val threshold = videos.value!!.size - 30
            if (layoutManager.findLastVisibleItemPosition() >= threshold) {
                category.value?.also {
                    VideoListActivity.selectVideo(activity, it)
                }
            }
        }
    }
}
