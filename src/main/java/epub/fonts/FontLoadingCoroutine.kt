/*
 * Waits one second in the fragment's lifecycleScope, then on the main thread hides the progress
 * bar and runs the given callback; destroying the fragment cancels it.
 */
package epub.fonts

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FontFamilyFragment.loading(lambda: () -> Unit) {
    lifecycleScope.launch {
        delay(1000)
        withContext(Dispatchers.Main) {
            this@loading.binding!!.apply {
                progressBar.visibility = View.GONE
                lambda()
            }
        }
    }
}
