/*
 * Waits 700 ms, then on the main thread, and only if the sheet is still attached, shows the list,
 * hides the loading indicator and focuses the staff ID input.
 */
package app.clientlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.google.android.gms.internal.measurement.v4_2

object DelayedLibraryFocus {
    suspend fun run(
        bottomSheet: ClientListBottomSheet
    ) {
        delay(700)
        withContext(Dispatchers.Main) {
            if (bottomSheet.isDetached) { return@withContext }
            bottomSheet.showClientList()
            bottomSheet.hideLoadingIndicator()
            // The binding is assumed to still exist once isDetached is false.
            val viewBinding = bottomSheet._binding!!
            viewBinding.staffIdInput.requestFocus()
            v4_2.m(bottomSheet, viewBinding.staffIdInput)
        }
    }
}
