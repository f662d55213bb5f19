package app.clientlist

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ClientListBottomSheet.popClientListFragment() {
    // Progress stays visible for at least 700 ms after this starts, then hides on Main.
    delay(700)
    withContext(Dispatchers.Main) {
        // skip while the fragment's internal state flag is set
        if (isDetached) return@withContext
        _binding!!.layoutProgress.visibility = View.GONE
    }
}
