@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flowutil

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Fold step over the emitting context that counts elements matching the collector's; any mismatch
 * returns Int.MIN_VALUE so the total stays negative.
 */
internal class FlowInvariantChecker(
    val collector: SafeCollector<*>
) : Function2<Int, CoroutineContext.Element, Int> {
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(count: Int, next: CoroutineContext.Element): Int {
        val key = next.key
        val e = collector.collectContext[key]
        if (key === Job) {
            val collectJob = e as Job?
            // Climb from the emitting job past scope coroutines
            var ownJob: Job? = next as Job
            // Stops at null, at the collecting job, or at the first job that is not a ScopeCoroutine.
            while (ownJob !== null && ownJob !== collectJob && ownJob is ScopeCoroutine<*>) {
                ownJob = ownJob.parentHandle?.parent
            }
            check(ownJob === collectJob) {
                "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $ownJob, expected child of $collectJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            }
            // The job is counted only when the collector has one
            return if (collectJob === null) count else count + 1
        } else {
            // Other elements must be the very same instance, not merely equal.
            return if (next !== e) Int.MIN_VALUE else count + 1
        }
    }
}
