/*
 * Checks two signs in order: the build tag string first, then a fixed list of file paths. Either
 * sign makes isRestricted return true.
 */
package device

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Tells whether the device's system was modified (rooted): a test-keys build or an su binary on
 * the usual paths. The onboarding screen refuses such a device.
 */
class DeviceChecker(private val context: Context) {

    fun isRestricted(): Boolean {
        // Build.TAGS may be null; the safe call then yields null, which is not true, so the check
        // falls through to the path list.
        if (Build.TAGS?.contains("test-keys") == true) return true
        // Stops at the first listed path that exists and tests only existence.
        return SU_PATHS.any { File(it).exists() }
    }

    private companion object {
        val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/su", "/system/usr/we-need-root/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"
        )
    }
}
