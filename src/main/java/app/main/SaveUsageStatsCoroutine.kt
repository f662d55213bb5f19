package app.main

import app.util.text.createStatisticsApi

internal suspend fun saveUsageStatsCoroutine() {
    // Failures from creating the API or posting are logged, never rethrown.
    runCatching {
        val api = createStatisticsApi()
        api.postStatisticsLogin()
    }.onFailure { it.printStackTrace() }
}
