/*
 * Contract for a component that takes a readiness callback, is notified when playback is ready,
 * and can be released.
 */
package app.stream.playback

interface PlaybackListener {
    fun setReadyListener(listener: (Boolean) -> Unit)
    fun onReady()
    fun release()
}
