/*
 * Publishes the client id as the view model's error text.
 */
package app.register

class DeletedClientIdContinuation(
    private val viewModel: RegisterViewModel,
    private val clientId: String
) {
    suspend fun invokeSuspend() {
        viewModel.errorText.value = clientId
    }
}
