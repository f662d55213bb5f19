package app.belnotra

internal class NavigationCallback(
    private val callback: () -> Unit
) : () -> Unit {
    /**
     * Forwards to the wrapped callback; takes and returns nothing.
     */
    override fun invoke() {
        callback.invoke()
    }
}
