/*
 * Runs the wrapped callback when one is given, otherwise does nothing.
 */
package app.main

internal class InvokeOptionalCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
