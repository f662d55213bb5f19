/*
 * Random source that fetches its generator from its RandomStorage on every call.
 */
package app.util.random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {

    val storage = RandomStorage()

    override fun getRandom(): Random = storage.get()
}
