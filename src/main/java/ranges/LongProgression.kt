/*
 * Iterable of Longs from start to endInclusive with step 1, iterated through
 * LongProgressionIterator.
 */
package ranges

open class LongProgression(start: Long, endInclusive: Long) : Iterable<Long> {
    val first:Long = start
    val last:Long
    val step:Long = 1

    init {
        var end = endInclusive
        // Trim the end down to the last element reachable by the step
        if (start < end) {
            // With step 1, every remainder modulo 1 is 0, so diff is 0 and last keeps
            // endInclusive. For example, 3 to 10 keeps last 10.
            var endMod = end % 1
            if (endMod < 0) endMod += 1
            var startMod = start % 1
            if (startMod < 0) startMod += 1
            var diff = (endMod - startMod) % 1
            if (diff < 0) diff += 1
            end -= diff
        }
        last = end
    }

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)
}
