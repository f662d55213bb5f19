/*
 * Adapts a nullable callback to a function type, running it only when present.
 */
package app.rental.ui

/**
 * Invoker for callback.
 */
class CallbackInvoker2(private val callback: (() -> Unit)?) : () -> Unit {
    
    override fun invoke() {
        callback?.invoke()
    }
}
