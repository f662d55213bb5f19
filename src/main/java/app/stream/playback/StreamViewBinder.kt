/*
 * Single-method callback that attaches a StreamView to a playback listener at a start position.
 */
package app.stream.playback

import com.melnetec.mediaplayer.stream.StreamView

fun interface StreamViewBinder {
    fun bind(
        view: StreamView,
        listener: PlaybackListener,
        position: Long
    )
}
