/*
 * Adapts an OpenMainActivityAction to () -> Unit, forwarding each invoke.
 */
package app.belnotra

import kiosk.OpenMainActivityAction

class PendingAction (private val callback: OpenMainActivityAction): () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
