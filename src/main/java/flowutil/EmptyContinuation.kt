package flowutil

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Continuation with an empty context that ignores every result.
 */
internal object EmptyContinuation: Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Results, failures included, are discarded, so exceptions resumed here are lost.
     */
    override fun resumeWith(result: Result<Any?>) {
        // Nothing
    }
}
