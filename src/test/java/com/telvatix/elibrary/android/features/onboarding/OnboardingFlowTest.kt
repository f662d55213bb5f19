/*
 * Drives the app's first-run screens under Robolectric, with server data reached through Flows.
 * Each test walks from RoutingActivity, or from SchemeActivity for links, into OnboardingActivity,
 * clicks its buttons and checks which activity starts next and with which extras, toasts or
 * dialogs. Permissions and location are faked through Robolectric shadows. A test either sets the
 * screen's lastLocation before scanning, so a QR result is handled at once, or feeds GPS fixes
 * later through the location manager's shadow. Reading nextStartedActivity pops one launch from
 * the shadow's queue, so a second read that expects null checks that nothing more was started.
 */
package com.telvatix.elibrary.android.features.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.viewpager2.widget.ViewPager2
import api.response.ClientListResponse
import app.files.MigrationV118Prefs
import app.files.MigrationV194Prefs
import app.files.SessionUtils
import app.onboarding.OnboardingCache
import app.session.SessionPrefs
import com.google.gson.JsonParser
import com.telvatix.elibrary.android.ElibraryApplication
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.RoutingActivity
import com.telvatix.elibrary.android.features.login.LoginActivity
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity
import com.telvatix.elibrary.android.features.register.TermsOfUseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = ElibraryApplication::class)
class OnboardingFlowTest {

    /**
     * Gets a signed-out user onto onboarding the way a launch does. RoutingActivity decides, the
     * decision must be OnboardingActivity, and that screen is built from the very intent
     * RoutingActivity sent, so any extras it set reach onboarding. The routing launch is popped
     * here, so callers only see what onboarding itself starts.
     */
    private fun startToOnboarding(): OnboardingActivity {
        Flows.port
        // no session, as after a fresh install (the app's prefs objects outlive each test here)
        SessionPrefs.putPref("pref_access_token", "")
        // RoutingActivity routes and finishes in onCreate while its splash stays up
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().get()
        val next = shadowOf(routing).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        // setup() runs create, start, post-create, resume and visible, so the returned screen has
        // its views and click listeners in place.
        return Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
    }

    @Test
    fun freshInstallRunsBothMigrationsOnce() {
        assertTrue(MigrationV194Prefs.prefs.getBoolean("copy-token-version1.9.4", false))
        assertTrue(MigrationV118Prefs.prefs.getBoolean("app-v1.18.0-migrated", false))
        assertTrue(SessionPrefs.getPref("pref_normal_theme_json").isNotEmpty())
        assertTrue(SessionPrefs.getPref("pref_dark_theme_json").isNotEmpty())
    }

    @Test
    fun startLandsOnOnboardingWithTheServersPages() {
        val onboarding = startToOnboarding()
        // The normal theme JSON is parsed as an object and its Primary field read as a string; a
        // missing key or a non-object value throws instead of failing the assert.
        assertEquals("#012875", JsonParser.parseString(SessionPrefs.getPref("pref_normal_theme_json")).asJsonObject["Primary"].asString)
        val titles = listOf("Borrow e-books", "Listen and watch", "Join the queue")
        // Onboarding pages arrive in the background. The cache is compared as an ordered list of
        // titles, so the wait ends only once all three are stored in this order.
        Flows.settle { OnboardingCache.getCachedOnboards().map { it.title } == titles }
        assertEquals(titles, OnboardingCache.getCachedOnboards().map { it.title })
        // the next onboarding screen pages through them
        val again = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        assertEquals(3, again.findViewById<ViewPager2>(R.id.pagerOnboarding).adapter!!.itemCount)
        // Login is clicked on the first screen, not the second, so the launch is read from the
        // first screen's shadow.
        onboarding.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }

    @Test
    fun termsAndPrivacyShowTheServersText() {
        val onboarding = startToOnboarding()
        // both loaders have stored the server's texts once they publish (privacy as locationState)
        Flows.settle { onboarding.onboardingVm.deviceState.value != null && onboarding.onboardingVm.locationState.value != null }
        onboarding.findViewById<View>(R.id.btnTermsOfUse).performClick()
        val terms = shadowOf(onboarding).nextStartedActivity
        assertEquals(TermsOfUseActivity::class.java.name, terms.component!!.className)
        // The terms text travels in the terms-of-use-html extra of a TermsOfUseActivity intent.
        assertEquals("Borrowed titles stay with the library. Loans end at their expiry date.", terms.getStringExtra("terms-of-use-html"))
        // Privacy uses the same extra key; only its text is checked, not its target class.
        onboarding.findViewById<View>(R.id.btnPrivacyPolicy).performClick()
        assertEquals("The library keeps your e-mail, devices, loans and reading times to run the service.",
            shadowOf(onboarding).nextStartedActivity.getStringExtra("terms-of-use-html"))
    }

    @Test
    fun anonymousLibraryQrCodeSignsTheDeviceIn() {
        val onboarding = startToOnboarding()
        // Asks the server for the library citylib's QR token and reads data.QRcodeToken from the
        // JSON, so the scan carries a code the server itself issued.
        val qr = JsonParser.parseString(Flows.get("public/qrcode/token?uid=citylib")).asJsonObject["data"].asJsonObject["QRcodeToken"].asString
        shadowOf(onboarding.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(onboarding.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // Giving the screen a position before the click lets it act on the QR result at once,
        // without waiting for a GPS fix.
        onboarding.lastLocation = Location("test").apply { latitude = 13.75; longitude = 100.5 }
        onboarding.findViewById<View>(R.id.btnScanQr).performClick()
        // The scanner is never run: its launch intent is read back and answered directly.
        val toScanner = shadowOf(onboarding).nextStartedActivity
        assertEquals(QrScanActivity::class.java.name, toScanner.component!!.className)
        val scan = Intent().putExtra("key-payload-qr-login", qr)
        // receiveResult hands the launch intent, RESULT_OK and the payload extra to the screen, as
        // if QrScanActivity had returned them.
        shadowOf(onboarding).receiveResult(toScanner, Activity.RESULT_OK, scan)
        val main = Flows.nextStarted(onboarding)
        assertEquals("com.telvatix.elibrary.android.features.main.MainActivity", main!!.component!!.className)
        // A main screen and a stored session key with no form in between show that the anonymous
        // code signed the device in.
        assertTrue(SessionUtils.getSessionKey().isNotEmpty())
    }

    /** A scanned library link that names no library shows the server's reason. */
    @Test
    fun aLinkQrCodeOfNoLibraryShowsTheServersReason() {
        val onboarding = startToOnboarding()
        shadowOf(onboarding.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(onboarding.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        onboarding.lastLocation = Location("test").apply { latitude = 13.75; longitude = 100.5 }
        onboarding.findViewById<View>(R.id.btnScanQr).performClick()
        val toScanner = shadowOf(onboarding).nextStartedActivity
        // The last path segment, nosuch, names no library, while the host still carries the
        // citylib prefix.
        val scan = Intent().putExtra("key-payload-qr-login", "https://app-citylib.elibrary.example/qrcode/nosuch")
        shadowOf(onboarding).receiveResult(toScanner, Activity.RESULT_OK, scan)
        // The reason arrives asynchronously: the wait ends on the first toast, and then its text
        // is checked.
        Flows.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No such library: nosuch", ShadowToast.getTextOfLatestToast())
    }

    /** A scanned code of no library, read on the first fix, is reported once and frees the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aQrCodeOfNoLibraryWaitingForAFixIsReportedOnce() {
        // Unlike the other QR tests, no lastLocation is set here, so the scanned code waits for a
        // real fix before it is handled.
        val onboarding = startToOnboarding()
        shadowOf(onboarding.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(onboarding.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        onboarding.findViewById<View>(R.id.btnScanQr).performClick()
        // Builds a dot-separated token h, claims, s. The middle part is URL-safe Base64 without
        // padding of a JSON object with anonymousLogin false and a name but no library prefix.
        val claims = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("""{"anonymousLogin":false,"name":"Reading Club"}""".toByteArray())
        shadowOf(onboarding).receiveResult(shadowOf(onboarding).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("key-payload-qr-login", "h.$claims.s"))
        // Counted after the result arrives and before any fix, so only toasts caused by the fixes
        // add to it.
        val toasts = ShadowToast.shownToastCount()
        // Two fixes, at 13.75 and then 13.76: the first lets the waiting code be handled, and the
        // second must not report it again.
        for (at in listOf(13.75, 13.76)) {
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = at; longitude = 100.5 })
            Flows.settle { true }
        }
        Flows.screenshot(onboarding, "onboarding-qr-of-no-library")
        // Both values are checked in one assert. If the count before was 4, the expected list is
        // [5, GONE]: exactly one new toast and a hidden progress view.
        assertEquals(listOf(toasts + 1, View.GONE), listOf(ShadowToast.shownToastCount(), onboarding.findViewById<View>(R.id.progressLoading).visibility))
    }

    /** A library's QR link opened before any fix registers once the fix comes; later fixes start nothing more. */
    @Test
    fun aQrLinkIsHandledOnceWhileFixesKeepComing() {
        // openQrLink returns the screen and a function that sends one GPS fix at the given
        // latitude.
        val (onboarding, fix) = openQrLink("https://app-uniread.elibrary.example/qrcode/QRC2")
        fix(13.75)
        // The first fix starts registration for the library that the link names.
        assertEquals(PublicRegisterActivity::class.java.name, Flows.nextStarted(onboarding)?.component?.className)
        fix(13.76)
        // The previous read popped that launch, so null here means the second fix started nothing
        // new.
        assertEquals(null, Flows.nextStarted(onboarding))
    }

    /** A QR link whose host names no library still registers once the first fix comes. */
    @Test
    fun aQrLinkWithoutALibraryPrefixRegistersOnTheFirstFix() {
        // Same code QRC2 as above, but the host has no app- part before the library name.
        val (onboarding, fix) = openQrLink("https://uniread.elibrary.example/qrcode/QRC2")
        fix(13.75)
        assertEquals(PublicRegisterActivity::class.java.name, Flows.nextStarted(onboarding)?.component?.className)
    }

    @Test
    fun registerOpensTheLibrariesNearTheDevice() {
        val onboarding = startToOnboarding()
        // Only location is granted: Register needs no camera.
        shadowOf(onboarding.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(onboarding.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        // Register is clicked before any fix exists; the launch follows the simulated fix on the
        // next lines.
        onboarding.findViewById<View>(R.id.btnRegister).performClick()
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 13.75; longitude = 100.5 })
        val register = Flows.nextStarted(onboarding)
        assertEquals(PublicRegisterActivity::class.java.name, register!!.component!!.className)
        // Compared with a delta of 0.0, so the extra must be exactly the fix's 13.75; the default
        // 0.0 would fail.
        assertEquals(13.75, register.getDoubleExtra("public-register-latitude", 0.0), 0.0)
        // Libraries may come in either of two extras. Both lists are joined, a missing one counts
        // as empty, and citylib must be among them.
        val found = listOf("public-client-list", "non-public-client-list")
            .flatMap { register.getParcelableArrayListExtra<ClientListResponse.Client>(it).orEmpty() }
        assertTrue(found.any { it.prefix == "citylib" })
    }

    /** The location updates that Register starts end when the onboarding screen is closed. */
    @Test
    fun closingOnboardingEndsItsLocationUpdates() {
        // Builds OnboardingActivity directly, with no RoutingActivity and no intent, because only
        // its location handling is under test.
        Flows.port
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        shadowOf(screen.get().application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(screen.get().getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        screen.get().findViewById<View>(R.id.btnRegister).performClick()
        // Register's click leaves exactly one GPS request on the shadow.
        assertEquals(1, locations.getLocationRequests(LocationManager.GPS_PROVIDER).size)
        // The screen is driven through pause, stop and destroy, and no GPS request may be left
        // afterwards.
        screen.pause().stop().destroy()
        assertEquals(0, locations.getLocationRequests(LocationManager.GPS_PROVIDER).size)
    }

    /** A QR link opened as the system opens it (SchemeActivity, then onboarding), signed out, location on: the screen and a fix at a latitude. */
    private fun openQrLink(address: String): Pair<OnboardingActivity, (Double) -> Unit> {
        Flows.port
        SessionPrefs.putPref("pref_access_token", "")
        // Permissions and location are set on the application before any activity exists, so
        // SchemeActivity and the onboarding it starts see them from their first lifecycle call.
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        // The link reaches SchemeActivity as an ACTION_VIEW intent with the address as its data
        // URI, and onboarding is built from whatever SchemeActivity starts next.
        val scheme = Robolectric.buildActivity(com.telvatix.elibrary.android.features.deeplink.SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(address))).setup().get()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(scheme).nextStartedActivity).setup().get()
        // The returned function keeps longitude at 100.5 and takes only the latitude, so each call
        // is one GPS fix moved north or south.
        return onboarding to { at -> locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = at; longitude = 100.5 }) }
    }

    /**
     * Reads a dialog's message through the platform id android.R.id.message; a dialog without that
     * view makes the !! throw.
     */
    private fun text(dialog: android.app.Dialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** A rooted YF_020E model that also looks like an emulator gets both warnings; closing the root one ends the app. */
    @Test
    @Config(instrumentedPackages = ["app.device"]) // a sandbox of its own, so the emulator check reads this test's build
    fun rootedDeviceAndEmulatorAreWarnedAndTheAppCloses() {
        // Tags containing test-keys, the model YF_020E and a generic sdk_phone fingerprint make
        // the device look both rooted and like an emulator.
        ShadowBuild.setTags("release-keys,test-keys")
        ShadowBuild.setModel("YF_020E")
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:14/UE1A/1:userdebug/test-keys")
        // The warnings come up while onboarding starts, so both dialogs are shown by the time it
        // returns.
        val onboarding = startToOnboarding()
        val dialogs = ShadowDialog.getShownDialogs().map { it as AlertDialog }
        // single demands exactly one dialog with the emulator message; none, or two, throws.
        val emulator = dialogs.single { text(it) == onboarding.getString(R.string.txt_error_running_emulators_msg) }
        emulator.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Flows.settle { !emulator.isShowing }
        // Dismissing the emulator warning closes only that dialog, and the screen keeps running.
        assertTrue(!onboarding.isFinishing && !emulator.isShowing)
        // The root warning is found by (Root) in its message, and its positive button is what
        // finishes the screen.
        dialogs.single { text(it).contains("(Root)") }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Flows.settle { onboarding.isFinishing }
        assertTrue(onboarding.isFinishing)
    }

    /** The QR button asks for camera and location; a denied camera is explained, both granted open the scanner. */
    @Test
    fun qrButtonAsksForCameraAndLocationFirst() {
        val onboarding = startToOnboarding()
        // Location is on but nothing is granted yet, so the click has to ask.
        shadowOf(onboarding.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        onboarding.findViewById<View>(R.id.btnScanQr).performClick()
        // lastRequestedPermission holds the permissions and the request code of the last request
        // the screen made.
        val asked = shadowOf(onboarding).lastRequestedPermission
        shadowOf(onboarding).nextStartedActivity // the system's permission screen
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // Results follow the asked order: -1 is PERMISSION_DENIED for the camera and 0 is
        // PERMISSION_GRANTED for location. That alone must bring up the camera explanation and
        // start nothing.
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, 0))
        assertEquals(onboarding.getString(R.string.dialog_description_camera_permission_denied), text(ShadowDialog.getLatestDialog()))
        assertEquals(null, shadowOf(onboarding).nextStartedActivity)
        // The grants are also recorded on the shadow, so a self-permission check agrees with the
        // result delivered next.
        shadowOf(onboarding.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        // Both 0 means both granted, and the scanner starts.
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0, 0))
        assertEquals(QrScanActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }
}
