/*
 * Yields Longs from first toward finalElement by step, and stops after returning finalElement.
 * That value must be reachable exactly by the step.
 */
package ranges

class LongProgressionIterator(first: Long, private val finalElement: Long, private val step: Long) : LongIterator() {
    private var hasNext:Boolean = if (step > 0) first <= finalElement else first >= finalElement
    private var next:Long = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // For 4 to 6 this returns 4, 5, 6, clearing hasNext on 6. Any later call throws
        // NoSuchElementException.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
