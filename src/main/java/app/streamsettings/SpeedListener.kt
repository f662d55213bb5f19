/*
 * Callback a speed row uses to report the tapped speed as a Float.
 */
package app.streamsettings

interface SpeedListener {
    fun onSpeedSelected(speed: Float)
}
