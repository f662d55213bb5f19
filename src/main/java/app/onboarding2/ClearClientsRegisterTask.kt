/*
 * Clears the view model's client list state by setting it to null.
 */
package app.onboarding2

class ClearClientsRegisterTask(private val viewModel: OnboardingViewModel) {
    suspend fun invokeSuspend() {
        viewModel.clientListState.value = null
    }
}
