/*
 * Base for sources that supply a java.util.Random; both draw methods call getRandom on every draw.
 */
package app.util.random

import java.util.Random

abstract class RandomSource : RandomHolder() {

    abstract fun getRandom(): Random

    fun nextInt(): Int {
        return getRandom().nextInt()
    }

    fun nextBoundedInt(bound: Int): Int {
        // java.util.Random rejects a bound of zero or below with IllegalArgumentException.
        return getRandom().nextInt(bound)
    }
}
