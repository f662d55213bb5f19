/*
 * Yields Ints from first to finalElement by step, and ends once finalElement itself is returned.
 * That value must be reachable exactly.
 */
package ranges

class IntProgressionIterator(first: Int, private val finalElement: Int, private val step: Int) : IntIterator() {
    private var hasNext:Boolean = if (step > 0) first <= finalElement else first >= finalElement
    private var next:Int = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // For 1 to 3 with step 1, calls return 1, 2, 3 and then throw NoSuchElementException. For
        // first 5 and final 2 with step 1, the first call throws.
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
