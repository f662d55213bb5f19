/*
 * A Glide target tied to one playback service, writing into that service's artwork field.
 */
package artwork

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telvatix.elibrary.android.features.library.details.audiobook.PlaybackServiceImpl

/**
 * Receives the episode cover that Glide loads for the playback notification and shows it as the
 * notification's large icon.
 */
class ArtworkCallback(private val service: PlaybackServiceImpl) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The field is set before refreshNotification, so that the rebuilt notification can read
        // the new bitmap.
        service.artwork = resource
        service.refreshNotification()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // After clearing, Glide may reuse the bitmap, so the reference is dropped here; the
        // notification is not refreshed.
        service.artwork = null
    }
}
