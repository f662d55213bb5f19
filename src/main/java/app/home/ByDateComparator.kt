/*
 * Orders licenses by ascending expireDate; compareValues ranks null before any value.
 */
package app.home

import app.content3.License

class ByDateComparator: Comparator<License> {
    override fun compare(o1: License, o2: License): Int {
        return compareValues(o1.expireDate, o2.expireDate)
    }
}
