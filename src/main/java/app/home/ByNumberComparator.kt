/*
 * Orders licenses by ascending title in natural String order, which is case-sensitive.
 */
package app.home

import app.content3.License

class ByNumberComparator: Comparator<License> {
    override fun compare(o1: License, o2: License): Int {
        return compareValues(o1.title, o2.title)
    }
}
