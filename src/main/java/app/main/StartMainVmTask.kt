/*
 * Launches the token refresh coroutine with the given title and message in the main view model's
 * scope, so the work is cancelled when that view model is cleared.
 */
package app.main

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.launch

/**
 * Launches [RefreshTokenCoroutine] in the main view model's scope.
 */
internal class StartMainVmTask(
    private val activity: MainActivity,
    private val title: String,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        val vm = activity.mainVm
        vm.viewModelScope.launch { refreshTokenCoroutine(title, message, vm, true) }
    }
}
