package flowutil

import kotlin.coroutines.Continuation

/**
 * One pooled slot per collector; subclasses define what allocation means.
 */
abstract class AbstractSharedFlowSlot<F> {
    /**
     * Tries to allocate this slot for collection, returning `true` on success or `false` otherwise.
     */
    abstract fun allocateLocked(flow: F): Boolean

    /**
     * Frees this slot, returning the continuations to resume.
     */
    abstract fun freeLocked(flow: F): Array<Continuation<Unit>?>

}
