package flowutil

import kotlin.coroutines.resume


internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    var slots: Array<S?>? = null
    var nextIndex = 0
    var collectorCount = 0

    /**
     * Runs under the flow's lock, so count changes and the slot release cannot interleave.
     */
    fun freeSlot(slot: S): Unit = synchronized(this) { // Release a slot back to the pool

        collectorCount-- // Adjust the number of active collectors
        if (collectorCount == 0) nextIndex = 0 // Reset index for the next allocated slot

        @Suppress("UNCHECKED_CAST")
        (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
    }.forEach { it?.resume(Unit) }
}
