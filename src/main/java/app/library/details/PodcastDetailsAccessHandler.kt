/*
 * Wraps the activity's resetAppData call as a no-argument function so it can be passed as a
 * callback.
 */
package app.library.details

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

internal class PodcastDetailsAccessHandler(val activity: PodcastDetailsActivity) : () -> Unit {
    override fun invoke() = activity.resetAppData()
}
