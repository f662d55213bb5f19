package epub.reader

/**
 * Singleton callback for places that need a () -> Unit but should do nothing.
 */
object NoOpUnitAction : () -> Unit {
    override fun invoke() {
        // Empty implementation, nothing happens when this action is called
    }
}
