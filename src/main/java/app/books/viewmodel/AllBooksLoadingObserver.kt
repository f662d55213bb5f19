/*
 * Mirrors a loading flag onto the footer progress bar: visible while true, and GONE when false so
 * it takes no layout space.
 */
package app.books.viewmodel

import android.view.View
import android.widget.ProgressBar

import com.telvatix.elibrary.android.features.books.AllBooksActivity

class AllBooksLoadingObserver(
    val activity: AllBooksActivity
) : (Boolean?) -> Unit {

    override fun invoke(isLoading: Boolean?) {
        // Null is not accepted here, because !! throws NullPointerException.
        if (isLoading!!) {
            val footer = activity.binding.footerView as ProgressBar
            footer.visibility = View.VISIBLE
        } else {
            val footer = activity.binding.footerView as ProgressBar
            footer.visibility = View.GONE
        }
    }
}
