/*
 * Callable wrapper that runs the optional callback, or nothing if null.
 */
package app.tts

class CallbackWrapper(private val callback: (() -> Unit )?) : (() -> Unit ) {
    override fun invoke() {
        callback?.invoke()
    }
}
