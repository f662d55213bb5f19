/*
 * Walks a new user through joining a library under Robolectric, on a 360x640dp screen with native
 * graphics. The user starts from onboarding's Register, QR or SSO button, or from a library's
 * preview, clicks the real views, and the tests check the backend that BackendServer and Flows
 * reach. Helpers chain the screens: onboarding() and register() reach the library list with a fix
 * at 13.75, 100.5, acceptTermsAndPrivacy ticks both boxes, submit confirms an e-mail up to the OTP
 * screen and typeOtp fills it in. Every activity is opened through open(), which checks the
 * intent's target and keeps the activity's controller, so later steps can pause, resume or rotate
 * that screen. Sign-in is checked by decoding the session key's claims.
 */
package com.telvatix.elibrary.android.features.register

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.files.SessionUtils
import app.session.SessionPrefs
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.telvatix.elibrary.android.ElibraryApplication
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.RoutingActivity
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity
import com.telvatix.elibrary.android.features.login.SsoLoginWebViewActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity
import com.telvatix.elibrary.android.features.onboarding.QrScanActivity
import com.telvatix.elibrary.android.features.otp.OtpActivity
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity
import com.telvatix.elibrary.android.features.sets.SetContentsActivity
import com.telvatix.elibrary.android.features.sets.SetTypeActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Base64

/** Joining a library as a new user meets it: from onboarding's Register or QR button, by taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ElibraryApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublicRegisterFlowTest {

    /** The app's prefs objects outlive each test here: start signed out, as after a fresh install. */
    @Before
    fun signedOut() {
        // commit writes before returning, so both stores are empty before the first screen reads
        // them. The three SessionUtils flags are reset as well.
        SessionPrefs.prefs.edit().clear().commit()
        SessionUtils.prefs.edit().clear().commit()
        SessionUtils.termsAccepted = false
        SessionUtils.privacyAccepted = false
        SessionUtils.otpPending = false
    }

    /**
     * One controller per opened activity, keyed by the activity instance, used to pause and resume
     * a screen returning from another or to rotate it. JUnit makes a new test instance for each
     * test, so each test starts with an empty map.
     */
    private val controllers = HashMap<Activity, ActivityController<*>>()

    /**
     * A null intent, or one naming another class, fails the assert with both names before anything
     * is built. Otherwise the activity is set up fully and its controller recorded.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T {
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get()
    }

    /** RoutingActivity to onboarding, with the device at the city library. */
    private fun onboarding(): OnboardingActivity {
        Flows.port
        // RoutingActivity is only created; what matters is the launch it makes.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().get()
        val onboarding = open(OnboardingActivity::class.java, shadowOf(routing).nextStartedActivity)
        // Camera and fine location are granted and location is switched on here, so every flow
        // from this screen can scan or take a fix without a prompt.
        shadowOf(onboarding.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(onboarding.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        return onboarding
    }

    /** Onboarding's Register button: the libraries near the device. */
    private fun register(): PublicRegisterActivity {
        val onboarding = onboarding()
        onboarding.findViewById<View>(R.id.btnRegister).performClick()
        // The click starts a location request, and this simulated fix is what makes onboarding
        // start PublicRegisterActivity.
        shadowOf(onboarding.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 13.75; longitude = 100.5 })
        return open(PublicRegisterActivity::class.java, Flows.nextStarted(onboarding))
    }

    /** Onboarding's QR button, and the scanner hands back [text]. */
    private fun scan(text: String): OnboardingActivity {
        val onboarding = onboarding()
        // With a position set before the click, the scanned text is acted on at once instead of
        // after a fix.
        onboarding.lastLocation = Location("test").apply { latitude = 13.75; longitude = 100.5 }
        onboarding.findViewById<View>(R.id.btnScanQr).performClick()
        val toScanner = shadowOf(onboarding).nextStartedActivity
        assertEquals(QrScanActivity::class.java.name, toScanner.component!!.className)
        // The text travels in key-payload-qr-login of a RESULT_OK result, as the scanner would
        // return it.
        shadowOf(onboarding).receiveResult(toScanner, Activity.RESULT_OK, Intent().putExtra("key-payload-qr-login", text))
        return onboarding
    }

    /** The shown row of the library [name] in the screen's list. */
    private fun row(activity: Activity, name: String): View = Flows.clientRow({ activity.window.decorView }, name)

    /** Ticks the terms box, then the privacy box, each through its own text and its confirm button. */
    private fun acceptTermsAndPrivacy(register: PublicRegisterActivity) =
        listOf(register.binding.imgCheckTerms to "Borrowed titles stay", register.binding.imgCheckPrivacy to "The library keeps").forEach { (box, text) ->
            box.performClick()
            // Each box's click opens the terms page with the text that box refers to; only the
            // start of the loaded text is compared.
            val terms = open(TermsOfUseActivity::class.java, shadowOf(register).nextStartedActivity)
            // lastLoadData is what the page passed to its WebView's loadData, as Robolectric's
            // shadow keeps it.
            assertTrue(shadowOf(terms.binding.webView).lastLoadData.data.startsWith(text))
            terms.binding.confirmButton.performClick()
            assertTrue(terms.isFinishing)
            // The register screen is paused and resumed by hand, as happens when the user returns
            // from the terms page.
            controllers[register]!!.pause().resume()
        }

    /** Asks to join with [email] and confirms the dialog: the server sends the OTP screen. */
    private fun submit(register: PublicRegisterActivity, email: String): OtpActivity {
        register.binding.edtContact.setText(email)
        register.binding.btnConfirm.performClick()
        // The confirm dialog appears asynchronously; the wait ends once the latest dialog is
        // showing.
        Flows.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Nothing is registered yet: the dialog asks first.
        assertEquals(listOf("Register", "Register with $email?", "Cancel", "OK"), Flows.texts(dialog.window!!.decorView))
        Flows.screenshot(dialog.window!!.decorView, "register-dialog")
        // The positive button is OK; after it, the server's answer starts the OTP screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return open(OtpActivity::class.java, Flows.nextStarted(register))
    }

    /**
     * Empties the six boxes from last to first, then types one character per box in order, so a
     * second code replaces a wrong one. The code needs at least six characters or code[i] throws;
     * any beyond six are ignored.
     */
    private fun typeOtp(otp: OtpActivity, code: String) {
        val ids = listOf(R.id.editOtpField0, R.id.editOtpField1, R.id.editOtpField2, R.id.editOtpField3, R.id.editOtpField4, R.id.editOtpField5)
        ids.reversed().forEach { otp.findViewById<EditText>(it).setText("") }
        ids.forEachIndexed { i, id -> otp.findViewById<EditText>(id).setText(code[i].toString()) }
    }

    /**
     * Splits the session key on dots and decodes the middle part with URL-safe Base64 into JSON
     * text: for a key a.b.c only b is decoded. A key with no dot has no element [1], and the index
     * throws.
     */
    private fun claims() = String(Base64.getUrlDecoder().decode(SessionUtils.getSessionKey().split(".")[1]))

    /** A new e-mail picks a library, accepts its terms, confirms the OTP (a wrong one first) and fills the form. */
    @Test
    fun newEmailJoinsALibraryThroughTheListTheOtpAndTheForm() {
        val register = register()
        Flows.screenshot(register, "register-list")
        row(register, "City Library").performClick()
        // Choosing a row puts the library's name in txtClientName and hides the list; the wait
        // covers both.
        Flows.settle { register.binding.txtClientName.text == "City Library" && !register.binding.layoutClientList.isShown }
        acceptTermsAndPrivacy(register)
        val email = "nina.new@example.com"
        val otp = submit(register, email)

        // Picks a code that is sure to be wrong: 000000, unless that is the very code sent to this
        // e-mail, in which case takeIf gives null and 111111 is used.
        typeOtp(otp, "000000".takeIf { it != BackendServer.library().lastOtpCode(email) } ?: "111111")
        Flows.settle { ShadowToast.getLatestToast() != null }
        assertEquals("The OTP is wrong", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(otp).nextStartedActivity)

        // The code the backend last sent to this e-mail; the !! fails the test if none was sent.
        typeOtp(otp, BackendServer.library().lastOtpCode(email)!!)
        // A new e-mail goes on to RegisterNoLocationActivity.
        val form = open(RegisterNoLocationActivity::class.java, Flows.nextStarted(otp))
        Flows.screenshot(form, "register-no-location")
        // The key before the form is kept, to show below that registering replaced it.
        val before = SessionUtils.getSessionKey()
        form.binding.editSurname.setText("Reader")
        form.binding.editPassword.setText("secret9")
        // First confirm with the name still empty: the wait ends once loading is false, and
        // nothing may start.
        form.binding.btnConfirm.performClick()
        Flows.settle { form.registerVm.loadingState.value == false }
        assertNull(shadowOf(form).nextStartedActivity)
        form.binding.editName.setText("Nina")
        form.binding.btnConfirm.performClick()
        assertEquals(MainActivity::class.java.name, Flows.nextStarted(form)?.component?.className)
        assertNotEquals(before, SessionUtils.getSessionKey())
        // The new session's claims must name citylib as the library and the e-mail as the user;
        // the decoded claims serve as the failure message.
        assertTrue(claims(), claims().contains("\"clientPrefix\":\"citylib\"") && claims().contains("\"userID\":\"$email\""))
    }

    @Test
    fun invalidEmailIsRefusedWithoutRequest() {
        val register = register()
        row(register, "City Library").performClick()
        // Acceptance is set straight on SessionUtils, skipping the terms pages, so only the e-mail
        // check can stop the request.
        SessionUtils.termsAccepted = true
        SessionUtils.privacyAccepted = true
        register.binding.edtContact.setText("not-an-email")
        register.binding.btnConfirm.performClick()
        // The condition never holds, so settling cannot end early on a state reached before a late
        // request.
        Flows.settle { false }
        // No OTP recorded for the address means no request reached the backend.
        assertNull(BackendServer.library().lastOtpCode("not-an-email"))
        assertNull(shadowOf(register).nextStartedActivity)
    }

    /** A member of another library confirms this one's OTP and gets a profile here, signed in to it. */
    @Test
    fun existingMemberAddsAProfileInAnotherLibrary() {
        val register = register()
        row(register, "City Library").performClick()
        acceptTermsAndPrivacy(register)
        val email = "student@uni.example"
        val otp = submit(register, email)
        typeOtp(otp, BackendServer.library().lastOtpCode(email)!!)
        // This e-mail is already a member elsewhere, so after the OTP the app opens
        // AddProfileActivity, titled with the e-mail, instead of a sign-up form.
        val form = open(AddProfileActivity::class.java, Flows.nextStarted(otp))
        assertEquals(email, form.binding.titleText.text.toString())
        Flows.screenshot(form, "add-profile")
        form.binding.button.performClick()
        assertEquals(MainActivity::class.java.name, Flows.nextStarted(form)?.component?.className)
        assertTrue(claims(), claims().contains("\"clientPrefix\":\"citylib\"") && claims().contains("\"userID\":\"$email\""))
    }

    /** Each link under the form opens its own page, and confirming it there ticks that page's box alone; turning the device keeps both ticked. */
    @Test
    fun eachLinkOpensItsOwnPageAndConfirmingTicksItsBox() {
        val register = register()
        // Drawables loaded from the same resource share one constant state, so comparing with
        // ic_box_clicked's tells whether a box is ticked.
        val clicked = register.getDrawable(R.drawable.ic_box_clicked)!!.constantState
        // Gives [terms ticked, privacy ticked] for the given screen, the register screen by
        // default, so it can be reused on the rotated instance.
        fun ticks(screen: PublicRegisterActivity = register) = listOf(screen.binding.imgCheckTerms, screen.binding.imgCheckPrivacy).map { it.drawable.constantState == clicked }
        // Privacy is opened first, so [false, true] shows its confirm ticked only its own box;
        // terms then makes [true, true].
        listOf(Triple("Privacy policy", "The library keeps", listOf(false, true)), Triple("Terms of use", "Borrowed titles stay", listOf(true, true)))
            .forEach { (label, text, ticked) ->
                Flows.views(register.window.decorView).first { it is TextView && it.isShown && it.text == label }.performClick()
                // The link's label opens TermsOfUseActivity, and the loaded text shows which page
                // it is.
                val page = open(TermsOfUseActivity::class.java, shadowOf(register).nextStartedActivity)
                assertTrue(shadowOf(page.binding.webView).lastLoadData.data.startsWith(text))
                page.binding.confirmButton.performClick()
                // Resumed by hand, as on returning from the page.
                controllers[register]!!.pause().resume()
                // The label is the failure message, naming which link broke.
                assertEquals(label, ticked, ticks())
            }
        Flows.screenshot(register, "register-links")
        // configurationChange with a landscape copy of the current configuration can recreate the
        // activity, so the ticks are read from the instance it returns.
        val turned = controllers[register]!!.configurationChange(Configuration(register.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }).get()
        assertEquals(listOf(true, true), ticks(turned as PublicRegisterActivity))
    }

    /** The terms page scrolls its text to the end, and only then is Accept enabled. */
    @Test
    fun acceptIsEnabledOnceTheTermsAreScrolledToTheirEnd() {
        val register = register()
        Flows.views(register.window.decorView).first { it is TextView && it.isShown && it.text == "Terms of use" }.performClick()
        val page = open(TermsOfUseActivity::class.java, shadowOf(register).nextStartedActivity)
        val scroll = page.binding.scrollView
        // Waits for layout, so that the viewport height is known.
        Flows.settle { scroll.height > 0 }
        // Robolectric lays no HTML out: the text gets the height of a page three screens long.
        page.binding.webView.bottom = 3 * scroll.height
        Flows.screenshot(page, "terms-top")
        // With the text three viewports tall, the end lies two viewports below the top, so Accept
        // is still off.
        assertFalse(page.binding.confirmButton.isEnabled)
        // ScrollView clamps scrollTo to its range, so this lands exactly at the end.
        scroll.scrollTo(0, page.binding.webView.bottom)
        // The window tells its scroll listeners when it draws the next frame, which Robolectric leaves out.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(scroll.viewTreeObserver)
        assertTrue(page.binding.confirmButton.isEnabled)
        Flows.screenshot(page, "terms-end")
    }

    /** A library row's count button opens the library's public home before joining; out of reach, its list shows the empty line with its image. */
    @Test
    fun previewShowsTheLibrarysPublicHome() {
        val register = register()
        // btnContentAmount on the City Library row opens that library's preview.
        row(register, "City Library").findViewById<View>(R.id.btnContentAmount).performClick()
        val preview = open(PreviewClientActivity::class.java, Flows.nextStarted(register))
        // Two waits: first for the section events, then for a title actually shown on screen.
        Flows.settle { preview.libraryVm.clientSectionEvents.value?.isNotEmpty() == true }
        Flows.settle { Flows.views(preview.window.decorView).any { it is TextView && it.isShown && it.text == "The Locked Study" } }
        Flows.screenshot(preview, "preview-client")
        // A section is matched by its toString containing title=New releases.
        assertTrue(preview.libraryVm.clientSectionEvents.value!!.any { it.toString().contains("title=New releases") })

        // With the library out of reach, the preview's list shows its "nothing here" line, image and all.
        row(register, "City Library").findViewById<View>(R.id.btnContentAmount).performClick()
        // The launch is taken while the backend still runs; the backend is then stopped before the
        // screen is built, so the new preview's loads meet no server.
        val again = Flows.nextStarted(register)
        BackendServer.stop()
        try {
            val offline = open(PreviewClientActivity::class.java, again)
            // Finds the row whose txtPlaceholder shows the expected empty-list text.
            val empty = Flows.row({ offline.window.decorView }, R.id.txtPlaceholder, "ไม่มีรายการ").findViewById<TextView>(R.id.txtPlaceholder)
            Flows.screenshot(offline, "preview-client-empty")
            // compoundDrawables index 1 is the top drawable, so the empty line must carry its
            // image above the text.
            assertNotNull(empty.compoundDrawables[1])
        } finally {
            // In finally, so Flows.fresh runs after the stopped backend even when an assert fails.
            Flows.fresh()
        }
    }

    /** The preview's set of two issues a page, on a short screen so that it scrolls: its next page follows the first. */
    @Test
    fun previewSetPagesOnScroll() {
        // Set before anything opens, so pages of two apply from the first request; it is cleared
        // in finally even on failure.
        System.setProperty("backend.page_size", "2")
        try {
            val register = register()
            row(register, "City Library").findViewById<View>(R.id.btnContentAmount).performClick()
            val preview = open(PreviewClientActivity::class.java, Flows.nextStarted(register))
            // Looks up the shown overview list afresh on each call.
            val home = { Flows.views(preview.window.decorView).firstOrNull { it.id == R.id.recyclerOverview && it.isShown } }
            Flows.row(home, R.id.txtSectionTitle, "Magazines and papers").findViewById<View>(R.id.btnSeeMore).performClick()
            // The qualifiers change before SetTypeActivity is built, giving it a 320x240dp screen
            // short enough to scroll.
            RuntimeEnvironment.setQualifiers("w320dp-h240dp")
            val sets = open(SetTypeActivity::class.java, Flows.nextStarted(preview))
            val setList = sets.findViewById<RecyclerView>(R.id.recyclerSet).apply { Flows.settle { childCount > 0 } }
            // The last clickable view in the first set row opens that set's issues.
            Flows.views(setList.getChildAt(0)).last { it.hasOnClickListeners() }.performClick()
            val issues = open(SetContentsActivity::class.java, Flows.nextStarted(sets)).findViewById<RecyclerView>(R.id.recyclerSet)
            // Waits for the first page of two items, with loading finished.
            Flows.settle { issues.adapter!!.itemCount == 2 && (issues.context as SetContentsActivity).setContentsVm.loading.value == false }
            // Each pass scrolls 100px further and stops once the next page arrives: two items from
            // page one plus one more make 3.
            Flows.settle { issues.scrollBy(0, 100); issues.adapter!!.itemCount == 3 }
            assertEquals(3, issues.adapter!!.itemCount)
        } finally {
            System.clearProperty("backend.page_size")
        }
    }

    /** The Categories tab shows the library's categories and one opens here; the Free tab lists this library's free titles alone. */
    @Test
    fun previewTabsOpenByTapAndTheFreePageKeepsToTheLibrary() {
        val register = register()
        // a public library of the reader's own, Tidemill Reading Rooms, with a free title of its own
        Flows.fresh { seed ->
            seed["clients"].asJsonArray.add(JsonParser.parseString("""{"uid":"C3","prefix":"tidemill","name":"Tidemill Reading Rooms","libraryType":"public","isPublicRegister":true,"freeSection":true}"""))
            // T1 belongs to C3 alone and is free, so City Library's Free tab must not list it.
            seed["contents"].asJsonArray.add(JsonParser.parseString("""{"uid":"T1","clientUID":"C3","title":"Free Weir Guide","catId":"2","subcatId":"21","free":true}"""))
        }
        row(register, "City Library").findViewById<View>(R.id.btnContentAmount).performClick()
        val preview = open(PreviewClientActivity::class.java, Flows.nextStarted(register))
        val tabs = preview.findViewById<TabLayout>(R.id.tabLayout)

        // The tab at index 1 is Categories.
        tabs.getTabAt(1)!!.view.performClick()
        // The Science row is found by its R.id.text view.
        val science = Flows.row({ preview.window.decorView }, R.id.text, "Science")
        Flows.screenshot(preview, "preview-categories")
        science.performClick()
        val category = open(SubcategoryActivity::class.java, Flows.nextStarted(preview))
        Flows.screenshot(category, "preview-category")
        val titles = Flows.texts(category.window.decorView)
        // Campus Handbook must stay out of this category; the full text list is the failure
        // message.
        assertTrue(titles.toString(), titles.containsAll(listOf("Science", "Forest Walks", "Stars for Beginners")) && "Campus Handbook" !in titles)

        // The tab at index 2 is Free.
        tabs.getTabAt(2)!!.view.performClick()
        Flows.settle { Flows.texts(preview.window.decorView).containsAll(listOf("Forest Walks", "Old Tales")) }
        Flows.screenshot(preview, "preview-free")
        val free = Flows.texts(preview.window.decorView)
        // City Library's free titles show, while Tidemill's Free Weir Guide must not.
        assertTrue(free.toString(), free.containsAll(listOf("Forest Walks", "Old Tales")) && "Free Weir Guide" !in free)
    }

    /** A library's register QR code opens that library's form, which needs the staff id, then signs in there. */
    @Test
    fun registerQrCodeChoosesItsLibraryAndTheFormNeedsTheStaffId() {
        // A register token issued by the backend for uniread.
        val qr = JsonParser.parseString(Flows.get("public/qrcode/token?uid=uniread")).asJsonObject["data"].asJsonObject["QRcodeToken"].asString
        val onboarding = scan(qr)
        val register = open(PublicRegisterActivity::class.java, Flows.nextStarted(onboarding))
        // The code itself chose the library: no list row is clicked.
        assertEquals("University Reading Room", register.binding.txtClientName.text.toString())
        acceptTermsAndPrivacy(register)
        val email = "tao@uni.example"
        val otp = submit(register, email)
        typeOtp(otp, BackendServer.library().lastOtpCode(email)!!)
        val form = open(RegisterActivity::class.java, Flows.nextStarted(otp))
        Flows.screenshot(form, "register-form")
        form.binding.editPassword.setText("secret9")
        form.binding.editName.setText("Tao")
        form.binding.editSurname.setText("Reader")
        // btnRegister and editEmployeeId are nullable in the binding, so the !! fails if this
        // layout lacks them.
        form.binding.btnRegister!!.performClick()
        // The first try has no staff id, and nothing may start.
        Flows.settle { false }
        assertNull(shadowOf(form).nextStartedActivity)
        form.binding.editEmployeeId!!.setText("S-42")
        form.binding.btnRegister!!.performClick()
        assertEquals(MainActivity::class.java.name, Flows.nextStarted(form)?.component?.className)
        // The claims must name uniread as the library and S-42 as staffID.
        assertTrue(claims(), claims().contains("\"clientPrefix\":\"uniread\"") && claims().contains("\"staffID\":\"S-42\""))
    }

    /** The SSO row of a library whose terms the member has not accepted goes through them, then to its SSO page. */
    @Test
    fun singleSignOnRowGoesThroughTheLibrarysTermsToItsPage() {
        val onboarding = onboarding()
        onboarding.findViewById<View>(R.id.btnSSO).performClick()
        val sso = open(SingleSignOnActivity::class.java, Flows.nextStarted(onboarding))
        row(sso, "University Reading Room").also { Flows.screenshot(sso, "single-sign-on") }.performClick()
        // The SSO row first goes through registration's terms; that launch is read straight from
        // the SSO screen's shadow.
        val register = open(PublicRegisterActivity::class.java, shadowOf(sso).nextStartedActivity)
        acceptTermsAndPrivacy(register)
        // With both boxes ticked, confirm closes the terms screen instead of asking for an e-mail.
        register.binding.btnConfirm.performClick()
        assertTrue(register.isFinishing)
        // The SSO screen is resumed by hand, as on return, and then starts the library's SSO page.
        controllers[sso]!!.pause().resume()
        val page = open(SsoLoginWebViewActivity::class.java, Flows.nextStarted(sso))

        // the member signs in on the library's page, which sends the browser to the redirect URL
        val pageUrl = Uri.parse(page.intent.getStringExtra("client-sso-url"))
        // The sign-in JSON is built by hand, copying the redirect_uri query parameter of the
        // page's URL.
        val form = "{\"username\":\"student@uni.example\",\"password\":\"student1\",\"redirect_uri\":\"${pageUrl.getQueryParameter("redirect_uri")}\"}"
        // Posted to the page URL's path without its leading slash, with redirects off, so the
        // response's Location header is the redirect a browser would follow; the !! fails if there
        // is none.
        val redirect = Flows.post(pageUrl.path!!.trimStart('/'), form, "sso-browser", redirects = false).header("Location")!!
        val web = page.findViewById<WebView>(R.id.webViewTerms)
        // The redirect is handed to the WebView's client as a page start, and the page then
        // finishes.
        shadowOf(web).webViewClient.onPageStarted(web, redirect, null)
        Flows.settle { page.isFinishing }
        // The page's result intent is delivered to the SSO screen as if the page had returned.
        shadowOf(sso).receiveResult(page.intent, Activity.RESULT_OK, shadowOf(page).resultIntent)
        assertEquals(MainActivity::class.java.name, Flows.nextStarted(sso)?.component?.className)
        assertTrue(claims(), claims().contains("\"clientPrefix\":\"uniread\""))
    }

    /** A QR code of plain words gets no session; the app says the code is not valid. */
    @Test
    fun plainTextQrCodeIsRefused() {
        val onboarding = scan("hello library")
        Flows.settle { ShadowToast.getLatestToast() != null }
        assertEquals("ข้อมูล QR Code ไม่ถูกต้อง", ShadowToast.getTextOfLatestToast())
        // Nothing starts, and the session key is left as it was after sign-out.
        assertNull(shadowOf(onboarding).nextStartedActivity)
        assertEquals("", SessionUtils.getSessionKey())
    }
}
