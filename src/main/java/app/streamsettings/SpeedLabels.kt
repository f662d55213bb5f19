package app.streamsettings

/**
 * Reads a label of R.array.streaming_speed ("0.25x" to "2x") as a playback speed; "Normal", or any
 * label that is not a number, is 1x.
 */
object SpeedLabels {
    @JvmStatic
    fun parse(label: String): Float = label.removeSuffix("x").toFloatOrNull() ?: 1f
}
