package flowutil

import kotlinx.coroutines.flow.m_2
import kotlinx.coroutines.flow.o_2

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    var slots: Array<S?>? = null
    var nextIndex = 0
    var collectorCount = 0

    /**
     * Runs under the flow's lock, so count changes and the slot release cannot interleave.
     */
    fun freeSlot(slot: o_2): Unit = synchronized(this) { // Release a slot back to the pool

        collectorCount-- // Adjust the number of active collectors
        if (collectorCount == 0) nextIndex = 0 // Reset index for the next allocated slot

        slot.b(this as m_2<*>)
    }
}
