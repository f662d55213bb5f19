/*
 * Closed Long range in which all empty ranges are equal to each other and nonempty ones compare by
 * first and last.
 */
package ranges

class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive) {

    companion object {
        private val EMPTY:LongRange = LongRange(1, 0)
    }

    fun contains(value: Long): Boolean = first <= value && value <= last

    override fun equals(other: Any?): Boolean {
        if (other !is LongRange) return false
        return (first > last && other.first > other.last) || (first == other.first && last == other.last)
    }

    /**
     * Each bound has its high 32 bits folded into the low ones by xor before combining, so 2 to 5
     * hashes to 31 times 2 plus 5, which is 67. Empty ranges hash to -1.
     */
    override fun hashCode(): Int =
        if (first > last) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String =
        "$first..$last"
}
