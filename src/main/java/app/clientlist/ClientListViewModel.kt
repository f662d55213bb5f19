/*
 * Holds the loading flag and the latest client list state, both set on the main thread by
 * ListClientsForRegisterJob.
 */
package app.clientlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.onboarding2.OnboardingViewModel

class ClientListViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val clientsResult = MutableLiveData<OnboardingViewModel.ClientListState?>()
}
