/*
 * Posts a login statistics event and prints any failure instead of throwing it.
 */
package app.main

import app.api.ApiClient

internal suspend fun saveUsageStatsCoroutine() {
    runCatching {
        val api = ApiClient.statisticsApi()
        api.postStatisticsLogin()
    }.onFailure { it.printStackTrace() }
}
