/*
 * Closed character range in which all empty ranges, those with first after last, are equal to each
 * other; other ranges compare by endpoints.
 */
package ranges

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    companion object {
        private val EMPTY:CharRange = CharRange('\u0001', '\u0000')
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CharRange) return false
        return (first > last && other.first > other.last) || (first == other.first && last == other.last)
    }

    /**
     * The hash is -1 for every empty range, matching equals. For 'a' to 'c' it is 31 times 97 plus
     * 99.
     */
    override fun hashCode(): Int =
        if (first > last) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"
}
