/*
 * Toggles the same progress bar as PublisherProgressLambda, visible for true and GONE for false,
 * so whichever observer runs last decides.
 */
package app.publisher

import android.view.View
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity

class PublisherSpinnerLambda(private val activity: PublisherBooksActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.binding.progressBar.visibility = View.VISIBLE
        } else {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
