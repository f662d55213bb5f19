/*
 * Wraps a no-argument callback in a class that forwards every invoke to it.
 */
package app.belnotra

class DismissAction (private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
