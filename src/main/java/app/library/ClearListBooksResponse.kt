/*
 * Sets rentEvent to null when invoked as a coroutine block; invoke makes a fresh instance and runs
 * its body at once, never suspending.
 */
package app.library

import app.progress.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Coroutine block that resets the view model's list-books response.
class ClearListBooksResponse(private val viewModel: LibraryViewModel) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    fun create(value: Any?, completion: Continuation<Unit>) = ClearListBooksResponse(viewModel)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = create(p1, p2).invokeSuspend(Unit)

    fun invokeSuspend(result: Any?) {
        // Runs before the write, so a throw here leaves rentEvent untouched.
        throwOnFailure(result)
        viewModel.rentEvent.value = null
    }
}
