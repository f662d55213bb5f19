/*
 * Walks character codes from first toward finalElement by step, and stops after returning
 * finalElement. finalElement must be reachable from first in whole steps.
 */
package ranges

class CharProgressionIterator(first: Char, private val finalElement: Char, private val step: Int) : CharIterator() {
    private var hasNext:Boolean = if (step > 0) first <= finalElement else first >= finalElement
    private var next:Int = if (hasNext) first.code else finalElement.code

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // For 'a' to 'c' this returns a, b, c, and clears hasNext on c. For 'b' to 'a', hasNext
        // starts false and the first call throws.
        if (value == finalElement.code) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
