/*
 * On each move gesture, asks the related books list's parent not to intercept touches, so that
 * parent cannot take over the scroll; returning false leaves the event to the RecyclerView.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerTouchListener(val fragment: BookDetailsFragment): RecyclerView.OnItemTouchListener{
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if(e.action==MotionEvent.ACTION_MOVE)
            fragment.binding!!.relatedBooksRecycler.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
