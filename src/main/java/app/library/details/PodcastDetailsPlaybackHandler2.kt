/*
 * Restores the podcast playback state only when the flag is true; false and null are both ignored.
 */
package app.library.details

import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

class PodcastDetailsPlaybackHandler2(val activity: PodcastDetailsActivity): (Boolean?) -> Unit{
    override fun invoke(playing: Boolean?) {
        if(playing != null){
            if (playing == true) {
                activity.restorePlaybackState()
            }

        }
    }
}
