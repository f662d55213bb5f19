/*
 * Supplies the calling thread's ThreadLocalRandom on every call, so each thread gets its own
 * generator and the result should not be handed to other threads.
 */
package util.random

import app.util.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource() : RandomSource() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
