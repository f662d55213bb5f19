/*
 * Shows or hides the sheet's progress view from a Boolean. The binding must be non-null at that
 * moment, or the `!!` throws.
 */
package app.library.details

import androidx.core.view.isVisible
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsSheet

class ProgressVisibilityHandler(private val activity: PodcastDetailsSheet) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        val binding = activity.binding!!
        binding.progress.isVisible = isVisible
    }
}
