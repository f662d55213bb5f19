/*
 * Observes OnboardingViewModel's client-list state and routes a successful state to the public
 * register and any other state to a toast.
 */
package app.onboarding2

import androidx.lifecycle.viewModelScope
import app.belnotra.openPublicRegister
import app.media.showToast
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnboardingClientsHandler(
    val activity: OnboardingActivity,
    val viewModel: OnboardingViewModel,
) : (OnboardingViewModel.ClientListState?) -> Unit {
    override fun invoke(state: OnboardingViewModel.ClientListState?) {
        if (state?.status == true) {
            activity.openPublicRegister(
                state.nonPublicClients,
                state.publicClients,
                activity.lastLocation,
            )
            // Runs the ClearClientsRegisterTask only after the register has been opened. A null
            // state, or a status that is not true, skips it, and then only a non-null message
            // produces a toast.
            viewModel.viewModelScope.launch(Dispatchers.Main) { ClearClientsRegisterTask(viewModel).invokeSuspend() }
            return
        }
        state?.let {
            it.message?.let {
                activity.showToast(it)
            }
        }
    }
}
