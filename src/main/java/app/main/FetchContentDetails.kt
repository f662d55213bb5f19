package app.main

import androidx.lifecycle.viewModelScope
import app.library.details.cancelBookingCoroutine
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the cancel booking coroutine for the content on the content details view model.
 */
internal class FetchContentDetails(
    private val activity: MainActivity,
    private val contentId: String,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val vm = activity.contentDetailsVm
        // Runs CancelBookingCoroutine on Dispatchers.IO in the view model's scope, so clearing
        // that view model cancels it.
        vm.viewModelScope.launch(Dispatchers.IO) { cancelBookingCoroutine(contentId, vm, callback) }
    }
}
