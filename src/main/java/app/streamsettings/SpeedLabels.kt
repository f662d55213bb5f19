/*
 * Strips one trailing x before parsing, so "1.5x" and "1.5" both read as 1.5.
 */
package app.streamsettings

/**
 * Reads a label of R.array.streaming_speed ("0.25" to "2.0", the form the speed rows parse) as a
 * playback speed; "Normal" (the stored default), or any label that is not a number, is 1x.
 */
object SpeedLabels {
    @JvmStatic
    fun parse(label: String): Float = label.removeSuffix("x").toFloatOrNull() ?: 1f
}
