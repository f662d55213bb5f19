/*
 * Places a value linearly between two bounds; for example, max 10, min 2, fraction 0.5 and offset
 * 2 give 6.
 */
package app.util.math

object MathUtils {
    /** The point at fraction of the way from min to max, moved by offset: (max - min) * fraction + offset. */
    fun scaleBetween(max: Float, min: Float, fraction: Float, offset: Float): Float = (max - min) * fraction + offset
}
