/*
 * Drives the fragment's swipe-refresh indicator from a nullable loading flag. True shows it at
 * once, false hides it after a one-second delay, and null changes nothing.
 */
package app.category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingStateHandler(private val fragment: CategoryFragment) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        if (isLoading == true) {
            fragment.binding!!.swipeRefresh.isRefreshing = true
        } else if (isLoading == false) {
            // Keep the refresh indicator for a moment, then hide it on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000L)
                withContext(Dispatchers.Main) {
                    try {
                        // The fragment may have detached during the delay; this check and the
                        // catch stop a late callback from crashing.
                        if (fragment.isAdded) {
                            val binding = fragment.binding!!
                            binding.swipeRefresh.isRefreshing = false
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
