/*
 * Gives each thread its own java.util.Random, created on that thread's first get().
 */
package app.util.random

import java.util.Random

/**
 * One Random per thread for ThreadLocalRandomSource.
 */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
