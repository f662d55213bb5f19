/*
 * Exposes an AlternateLink lifecycleScope and two methods that each take a condition and a
 * Function0<Unit> and return a Boolean.
 */
package app.reader2

import app.functional.Function0
import model.publication.AlternateLink

interface ViewportController {
    val lifecycleScope: AlternateLink
    fun runIfEnabled(condition: Boolean, block: Function0<Unit>): Boolean
    fun runIfPossible(condition: Boolean, block: Function0<Unit>): Boolean
}
