/*
 * Sets the shadowed Build hardware value to goldfish before EmulatorDetector is read in this
 * sandbox, and expects the detector to report an emulator.
 */
package app.device

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** The emulator warning rests on the build values of the device. */
@RunWith(RobolectricTestRunner::class)
// The check is computed once per class loader: a sandbox of its own keeps it from the other tests' builds.
@Config(instrumentedPackages = ["app.device"])
class EmulatorDetectorTest {

    @Test
    fun aGoldfishBuildIsAnEmulator() {
        ShadowBuild.setHardware("goldfish")
        assertTrue(EmulatorDetector.isEmulator)
    }
}
