package ranges

import ab.r_2

open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {
    val first:Char = start
    val last:Char = r_2.d(start.code, endInclusive.code, 1).toChar()
    /**
     * Step is fixed at 1, so iteration always runs upward from first.
     */
    val step:Int = 1

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)
}
