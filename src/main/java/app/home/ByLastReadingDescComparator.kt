/*
 * Sorts licenses by lastReading with the newest first, by swapping the operands of compareValues,
 * so null values sort last.
 */
package app.home

import app.content3.License
import java.util.Comparator

internal class ByLastReadingDescComparator : Comparator<License> {
    override fun compare(p0: License, p1: License): Int {
        val right = p1.lastReading
        val left = p0.lastReading
        return compareValues(right, left)
    }
}
