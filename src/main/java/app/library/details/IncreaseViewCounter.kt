package app.library.details

import app.network.ApiProvider

/**
 * Failures are printed and swallowed, so callers never receive an exception.
 */
internal suspend fun incrementViewer(contentId: String) {
    kotlin.runCatching {
        ApiProvider.viewerService.createViewer(contentId)
    }.onFailure {
        it.printStackTrace()
    }
}
