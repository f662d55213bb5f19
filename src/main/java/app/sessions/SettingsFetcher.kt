/*
 * Fetches settings for given options, reporting through a success callback or FetchErrorLogger.
 */
package app.sessions

interface SettingsFetcher {

    suspend fun fetchSettings(
        options: Map<out Any?, Any?>,
        onSuccess: FetchCallback,
        onFailure: FetchErrorLogger,
    )
}
