/*
 * Sets the view model's isSyncing flag to false when invoked as a coroutine block; nothing
 * suspends and the result is Unit.
 */
package app.library

import app.progress.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Coroutine block that resets the view model's request-category flag.
class ClearRequestCategoryFlag(private val viewModel: LibraryViewModel) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    fun create(value: Any?, completion: Continuation<Unit>) = ClearRequestCategoryFlag(viewModel)

    /**
     * invokeSuspend always receives Unit here, not a prior result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = create(p1, p2).invokeSuspend(Unit)

    fun invokeSuspend(result: Any?) {
        throwOnFailure(result)
        viewModel.isSyncing.value = false
    }
}
