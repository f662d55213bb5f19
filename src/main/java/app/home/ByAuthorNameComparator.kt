/*
 * Sorts licenses by author name in ascending order. compareValues puts a null name before any
 * non-null name.
 */
package app.home

import app.content3.License
import java.util.Comparator

internal class ByAuthorNameComparator : Comparator<License> {
    override fun compare(p0: License, p1: License): Int {
        val leftName = p0.authorName
        val rightName = p1.authorName
        return compareValues(leftName, rightName)
    }
}
