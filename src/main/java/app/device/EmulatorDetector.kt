/*
 * Decides once, when the object is first used, whether this device's build values match any known
 * emulator pattern, and exposes the answer as isEmulator.
 */
package app.device

import android.os.Build
import java.util.Locale

object EmulatorDetector {
    // Heuristic check against the build values of common emulators.
    private fun detectEmulator(): Boolean {
        // Returns true as soon as any single check matches; the last term needs both BRAND and
        // DEVICE to start with generic, because && binds tighter than ||.
        return Build.MANUFACTURER.contains("Genymotion")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.lowercase(Locale.US).contains("droid4x")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "vbox86"
                || Build.HARDWARE.lowercase(Locale.US).contains("nox")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.PRODUCT == "sdk"
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT == "sdk_x86"
                || Build.PRODUCT == "vbox86p"
                || Build.PRODUCT.lowercase(Locale.US).contains("nox")
                || Build.BOARD.lowercase(Locale.US).contains("nox")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
    }

    /**
     * Computed when the object initializes and never re-evaluated, so every read gets the same
     * value.
     */
    val isEmulator = detectEmulator()
}
