/*
 * Shows or hides the activity's progress indicator from a boolean.
 */
package home.ui

import android.view.View
import android.widget.ProgressBar
import com.telvatix.elibrary.android.features.library.overview.HomeContentsActivity

class LoadingVisibilityHandler(
    private val activity: HomeContentsActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // False uses GONE, so the view also frees its layout space. A textView that is not a
        // ProgressBar throws on the cast.
        if (it) {
            (activity.binding.textView as ProgressBar).visibility = View.VISIBLE
        } else {
            (activity.binding.textView as ProgressBar).visibility = View.GONE
        }
    }
}
