/*
 * Merges the public and non-public client lookup results stored in the view model into one
 * ClientListState. It writes LiveData values directly, so it must be called on the main thread.
 */
package app.onboarding2

/**
 * Verifies the client results for registration.
 */
class VerifyClientsCoroutine(private val viewModel: OnboardingViewModel) {
    fun run() {
        viewModel.isLoading.value = false
        val nonPublicRes = viewModel.nonPublicClientsResult.value
        val publicRes = viewModel.publicClientsResult.value

        val nonPublicOk = (nonPublicRes?.status == true)
        val publicOk = (publicRes?.status == true)
        // Succeeds if either lookup succeeded, and a missing result counts as a failure.
        if (!nonPublicOk && !publicOk) {
            // Uses the non-public message when that result explicitly failed, otherwise the public
            // one, which may be null.
            val failureMsg = if (nonPublicRes?.status == false) nonPublicRes.message else publicRes?.message
            viewModel.clientListState.value = OnboardingViewModel.ClientListState(
                status = false,
                message = failureMsg
            )
            return
        }

        // Empty lists become null, so zero non-public clients gives nonPublicClients = null while
        // status stays true.
        val nonPublic = nonPublicRes?.data?.clients?.filterNotNull()?.takeIf { it.isNotEmpty() }
        val public = publicRes?.data?.clients?.filterNotNull()?.takeIf { it.isNotEmpty() }

        viewModel.clientListState.value = OnboardingViewModel.ClientListState(
            nonPublicClients = nonPublic,
            publicClients = public,
            message = null,
            status = true
        )
    }
}
