/*
 * Wraps a no-argument callback and runs it whenever this is invoked.
 */
package app.belnotra

internal class ForwardingCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
