/*
 * Flips contactType between EMAIL and PHONE_NUMBER; any value other than EMAIL, null included,
 * becomes EMAIL. The continuation class runs this as a coroutine body.
 */
package app.register

import kotlinx.coroutines.CoroutineScope
import app.model.AccountType

suspend fun RegisterViewModel.toggleRegisterCriteria() {
    contactType.value = if (contactType.value == AccountType.EMAIL) AccountType.PHONE_NUMBER else AccountType.EMAIL
}

/** [toggleRegisterCriteria] as a coroutine body. */
class ToggleCriteriaContinuation(private val viewModel: RegisterViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.toggleRegisterCriteria()
    }
}
