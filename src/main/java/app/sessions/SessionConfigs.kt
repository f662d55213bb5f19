/*
 * Groups nullable session and cache settings into one value with generated equality and copy.
 */
package app.sessions

data class SessionConfigs(
    val sessionEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionRestartTimeout: Int?,
    val cacheDuration: Int?,
    val cacheUpdatedTime: Long?,
)
