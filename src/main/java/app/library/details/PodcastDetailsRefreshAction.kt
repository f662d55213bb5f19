/*
 * This action resets app data for the podcast details activity when invoked.
 */
package app.library.details

import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import app.belnotra.resetAppData

class PodcastDetailsRefreshAction(val activity: PodcastDetailsActivity) : (() -> Unit) {
    override fun invoke() {
        activity.resetAppData()
    }
}
