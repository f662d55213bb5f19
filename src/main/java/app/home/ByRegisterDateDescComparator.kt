/*
 * Sorts licenses by registerDate in descending order. Because p1 is compared against p0, null
 * dates end up at the end of the list.
 */
package app.home

import app.content3.License
import java.util.Comparator

internal class ByRegisterDateDescComparator : Comparator<License> {
    override fun compare(p0: License, p1: License): Int {
        val right = p1.registerDate
        val left = p0.registerDate
        return compareValues(right, left)
    }
}
