/*
 * Shows the publisher screen's progress bar while the observed flag is true, and sets it to GONE
 * when false.
 */
package app.publisher

import android.view.View
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity

class PublisherProgressLambda(private val activity: PublisherBooksActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.binding.progressBar.visibility = View.VISIBLE
        } else {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
