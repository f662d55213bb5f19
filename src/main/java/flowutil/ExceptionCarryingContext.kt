/*
 * Wraps a coroutine context together with an exception and forwards fold, get and minusKey to the
 * wrapped context, so lookups behave as they would without the wrapper.
 */
package flowutil

import kotlin.coroutines.CoroutineContext

internal class ExceptionCarryingContext(
    val context: CoroutineContext,
    val exception: Throwable
): CoroutineContext {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        context.fold(initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        context.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = context.minusKey(key)

    /**
     * The result is the wrapped context combined with the other one, so it no longer carries the
     * exception.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = this.context.plus(context)
}
