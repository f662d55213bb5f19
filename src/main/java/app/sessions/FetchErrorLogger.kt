/*
 * Logs a failed remote config fetch as an error under a fixed tag.
 */
package app.sessions

import android.util.Log

class FetchErrorLogger {

    suspend operator fun invoke(message: String) {
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: $message")
    }
}
