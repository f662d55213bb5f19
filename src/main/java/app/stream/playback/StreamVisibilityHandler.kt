/*
 * Function adapter that forwards each visibility change to the view's fullscreen-state update.
 */
package app.stream.playback

import com.melnetec.mediaplayer.stream.StreamView

class StreamVisibilityHandler(
    val view: StreamView
) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        view.updateFullscreenState(isVisible)
    }
}
