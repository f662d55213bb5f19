/*
 * Nulls both overviewSection and customHomeSection in one coroutine block run; invoke builds a
 * fresh instance and calls its body immediately.
 */
package app.library

import app.progress.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Coroutine block that resets both set-contents values of the view model.
class ClearSetContents(private val viewModel: LibraryViewModel) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    fun create(value: Any?, completion: Continuation<Unit>) = ClearSetContents(viewModel)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = create(p1, p2).invokeSuspend(Unit)

    fun invokeSuspend(result: Any?) {
        // Checked before either write, so a throw leaves both sections unchanged.
        throwOnFailure(result)
        viewModel.overviewSection.value = null
        viewModel.customHomeSection.value = null
    }
}
