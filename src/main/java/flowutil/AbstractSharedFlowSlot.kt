package flowutil

import kotlinx.coroutines.flow.c_2

/**
 * One pooled slot per collector; subclasses define what allocation means.
 */
abstract class AbstractSharedFlowSlot<F> {
    /**
     * Tries to allocate this slot for collection, returning `true` on success or `false` otherwise.
     */
    abstract fun allocateLocked(flow: c_2<*>): Boolean

}
