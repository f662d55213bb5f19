/*
 * Answers session settings from the app's manifest meta-data, read once when the object is built.
 * Each getter returns null when its key is absent, so a missing entry can be told apart from one
 * set to false or zero. refresh does nothing because the bundle is never reloaded.
 */
package app.sessions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Session settings read from the application's manifest metadata.
 */
class LocalSessionSettings(context: Context) : SessionSettingsSource {

    val bundle: Bundle

    init {
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA,
        )
        // Without any meta-data the empty bundle makes every getter return null rather than fail.
        bundle = appInfo.metaData ?: Bundle.EMPTY
    }

    override suspend fun refresh() {}

    override fun sessionEnabled(): Boolean? {
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else null
    }

    override fun samplingRate(): Double? {
        return if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            bundle.getDouble("firebase_sessions_sampling_rate")
        } else null
    }

    override fun restartTimeout(): ij.a? {
        return if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            val rawTimeoutSeconds = bundle.getInt("firebase_sessions_sessions_restart_timeout")
            ij.a(com.bumptech.glide.manager.f.f(rawTimeoutSeconds, ij.c.SECONDS))
        } else null
    }
}
