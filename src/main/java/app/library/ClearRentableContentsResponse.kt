/*
 * Sets freeEvent to null when invoked as a coroutine block, by the same create-then-run path; both
 * scope and continuation are ignored.
 */
package app.library

import app.progress.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Coroutine block that resets the view model's rentable-contents response.
class ClearRentableContentsResponse(private val viewModel: LibraryViewModel) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Both arguments are dropped, so the new instance shares only the view model.
     */
    fun create(value: Any?, completion: Continuation<Unit>) = ClearRentableContentsResponse(viewModel)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = create(p1, p2).invokeSuspend(Unit)

    fun invokeSuspend(result: Any?) {
        throwOnFailure(result)
        viewModel.freeEvent.value = null
    }
}
