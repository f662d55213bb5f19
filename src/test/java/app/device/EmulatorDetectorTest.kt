package app.device

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** The emulator warning (job 64) rests on the build values of the device. */
@RunWith(RobolectricTestRunner::class)
class EmulatorDetectorTest {

    @Test
    fun aGoldfishBuildIsAnEmulator() {
        ShadowBuild.setHardware("goldfish")
        assertTrue(EmulatorDetector.isEmulator)
    }
}
