/*
 * Wraps a no-argument callback and runs it whenever this is invoked.
 */
package app.belnotra

internal class ActionCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
