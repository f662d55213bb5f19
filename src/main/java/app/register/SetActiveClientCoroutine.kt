/*
 * After a 700 ms delay, switches to the main thread and, unless the activity is already destroyed,
 * closes the client list, hides progress and focuses the contact field.
 */
package app.register

import com.telvatix.elibrary.android.features.register.PublicRegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun setActiveClientCoroutine(self: PublicRegisterActivity) {
    delay(700)
    withContext(Dispatchers.Main) {
        if (self.isDestroyed) return@withContext
        self.popClientListFragment()
        self.hideProgress()
        self.binding.edtContact.requestFocus()
    }
}
