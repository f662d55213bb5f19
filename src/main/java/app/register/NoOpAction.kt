/*
 * Shared zero-argument callback object whose invoke does nothing.
 */
package app.register

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
