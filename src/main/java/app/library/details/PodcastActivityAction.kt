/*
 * Callback that, each time it is invoked, calls resetAppData on the held podcast details activity.
 */
package app.library.details

import app.belnotra.resetAppData
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

class PodcastActivityAction(private val activity: PodcastDetailsActivity) : () -> Unit {

    override fun invoke() {
        activity.resetAppData()
    }

}
