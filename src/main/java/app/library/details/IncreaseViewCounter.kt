/*
 * Asks the store API to count a view; any failure is only printed.
 */
package app.library.details

import app.api.ApiClient


internal suspend fun incrementViewer(contentId: String) {
    kotlin.runCatching {
        ApiClient.storeApi().createViewer(contentId)
    }.onFailure {
        it.printStackTrace()
    }
}
