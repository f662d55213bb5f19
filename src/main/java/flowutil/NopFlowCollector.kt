package flowutil

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] which does not do anything.
 */
internal object NopFlowCollector : FlowCollector<Any?> {
    /**
     * Returns at once without suspending, discarding every value.
     */
    override suspend fun emit(value: Any?) {
        // nothing
    }
}
