/*
 * Stops the related-books list's parent from intercepting touches once a move event is seen, so
 * the ongoing gesture stays with the list; the other callbacks do nothing.
 */
package app.library.details

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity

class VideoDetailsTouchListener(
    private val activity: VideoDetailsActivity
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ): Boolean {
        if (e.action == MotionEvent.ACTION_MOVE) {
            activity.binding.recyclerRelatedBook.parent.requestDisallowInterceptTouchEvent(true)
        }
        // False means the listener never consumes events itself.
        return false
    }

    override fun onTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ) = Unit

    override fun onRequestDisallowInterceptTouchEvent(
        disallowIntercept: Boolean
    ) = Unit
}
