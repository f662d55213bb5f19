/*
 * Pushes a download's progress to that license's row as a whole percentage. It does so only while
 * the row is bound and the license is still queued in the adapter's downloads.
 */
package app.home

import kotlinx.coroutines.launch

class ProgressUpdateLambda(val host: HomeFragment) : (DownloadProgress) -> kotlin.Unit {
    override fun invoke(progress: DownloadProgress) {
        val licenseId = progress.licenseId
        // An empty id, or zero, negative or NaN progress, is dropped here, and values above 1 are
        // dropped next, so only (0, 1] goes through.
        if (licenseId.isEmpty() || !(progress.progress > 0f)) {
            return
        }
        val adapter = host.memberBooksAdapter
        val fraction = progress.progress
        if (!(fraction <= 1f)) {
            return
        }
        // The fraction is truncated, so 0.456 becomes 45 and 1.0 becomes 100.
        val completed = (fraction * 100f).toInt()
        val row = adapter.holderById[licenseId]
        // Count the queued downloads that belong to this license
        var counter = 0
        val pool = adapter.downloads
        for (entry in pool) {
            if (entry.licenseId == licenseId) {
                counter++
                if (counter < 0) {
                    throw ArithmeticException("Count overflow has happened.")
                }
            }
        }
        if (row != null && counter > 0) {
            val scope = adapter.scope
            var runner: suspend () -> Unit = { row.updateProgress(completed) }
            scope.launch { runner() }
        }
    }
}
