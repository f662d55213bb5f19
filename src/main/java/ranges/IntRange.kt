/*
 * Closed Int range with step 1, where isEmpty means first is above last. Every empty range equals
 * every other and hashes to -1. Non-empty ranges compare and hash by first and last, so 2 to 5
 * hashes to 31 times 2 plus 5, which is 67.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    companion object {
        val EMPTY:IntRange = IntRange(1, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is IntRange) return false
        return isEmpty() && other.isEmpty() || (first == other.first && last == other.last)
    }

    fun contains(value: Int): Boolean =
        first <= value && value <= last

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean =
        first > last


    override fun toString(): String =
        "$first..$last"
}
