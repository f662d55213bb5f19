/*
 * Stateless singleton whose invoke does nothing, behaving the same as EmptyUnitSupplier.
 */
package app.reader2

import app.functional.Function0

object UnitSupplier : Function0<Unit> {
    override fun invoke() {
    }
}
