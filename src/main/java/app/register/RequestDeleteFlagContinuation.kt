/*
 * Sets the view model's isEnabled to the given flag, and the continuation class runs that as a
 * coroutine body, ignoring its scope argument.
 */
package app.register

import kotlinx.coroutines.CoroutineScope

suspend fun RegisterViewModel.setRequestDeleteButtonFlag(flag: Boolean) {
    this.isEnabled.value = flag
}

/** [setRequestDeleteButtonFlag] as a coroutine body. */
class RequestDeleteFlagContinuation(private val viewModel: RegisterViewModel, private val flag: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setRequestDeleteButtonFlag(flag)
    }
}
