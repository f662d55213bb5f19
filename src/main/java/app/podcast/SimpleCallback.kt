/*
 * Callable wrapper that runs the given lambda, or does nothing when it is null.
 */
package app.podcast

class SimpleCallback(val callback: (()->Unit)?):()->Unit{
      override fun invoke() {
            callback?.invoke()
      }
}
