/*
 * Resets both client results to null, then loads non-public and public clients in two parallel IO
 * coroutines launched on the view model scope.
 */
package app.onboarding2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetClientListTask(private val viewModel: OnboardingViewModel, private val latitude: Double?, private val longitude: Double?) {
    suspend fun invokeSuspend() {
        // Clearing both first means the non-public loader's completion check treats public results
        // as pending until they arrive.
        viewModel.nonPublicClientsResult.value = null
        viewModel.publicClientsResult.value = null
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            GetNonpublicClientsTask(viewModel, latitude, longitude).invokeSuspend()
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PublicClientsLoader(viewModel, latitude, longitude).load()
        }
    }
}
