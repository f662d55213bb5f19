/*
 * Iterable of characters from start to endInclusive with step 1. last is taken from Kotlin's own
 * CharProgression, and iteration goes through CharProgressionIterator.
 */
package ranges


open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {
    val first:Char = start
    val last:Char = kotlin.ranges.CharProgression.fromClosedRange(start, endInclusive, 1).last
    val step:Int = 1

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)
}
