package com.telvatix.elibrary.android.features.library.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits briefly, then stops the player and continues the back navigation on the main thread.
 */
class StopPlaybackOnBackContinuation(
    private val activity: VideoDetailsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The 400 ms pause runs on the caller's dispatcher, before any UI work.
        delay(400L)
        // Stopping the player and dispatching back touch UI objects, so both run on Main.
        withContext(Dispatchers.Main) {
            try {
                activity.player?.stop()
                // If stop() throws, back navigation is skipped; the error is printed, not
                // rethrown.
                activity.onBackPressedDispatcher.onBackPressed()
            } catch (failure: Throwable) {
                failure.printStackTrace()
            }
        }
    }
}
