/*
 * Drives the sign-in screens end to end against the test backend. It covers a wrong and then a
 * right password, a recreated login screen, the device-limit popup, the forgotten-password path
 * through OTP to a new password, and single sign-on through a library's web page. Helpers fill and
 * submit the login form, type a six-digit OTP one digit per field, and check a password directly
 * through the API. Screens hand off through started intents, which Flows.nextStarted reads, and
 * results are fed back with receiveResult.
 */
package com.telvatix.elibrary.android.features.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import api.response.ClientListResponse
import app.api.ApiClient
import app.files.SessionUtils
import app.request.SignInPasswordRequestBody
import app.session.SessionPrefs
import backend.BackendServer
import com.google.gson.Gson
import com.telvatix.elibrary.android.ElibraryApplication
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.otp.OtpActivity
import com.telvatix.elibrary.android.features.password.ChangePasswordActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = ElibraryApplication::class)
class SignInFlowTest {

    /**
     * Class name of the main screen. The started intent's component is compared with it after each
     * successful sign-in.
     */
    private val main = "com.telvatix.elibrary.android.features.main.MainActivity"

    /** SessionPrefs keeps one SharedPreferences for the whole run, so an earlier test's session would stay. */
    @Before
    fun signedOut() {
        // commit() writes synchronously, unlike apply(), so the clear is finished before the
        // test's first screen reads the session.
        SessionPrefs.prefs.edit().clear().commit()
    }

    /**
     * Builds a LoginActivity through its whole lifecycle and submits the form once. Callers then
     * settle for the outcome, since the answer arrives later.
     */
    private fun login(user: String, password: String): LoginActivity {
        // The value of Flows.port is not kept; it is read before the screen is built, as
        // SignedIn.backend does before its requests.
        Flows.port
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        submit(login, user, password)
        return login
    }

    private fun submit(login: LoginActivity, user: String, password: String) {
        login.findViewById<EditText>(R.id.editUsername).setText(user)
        login.findViewById<EditText>(R.id.editPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
    }

    /**
     * Field i gets character i of code, so code needs at least six characters or code[i] throws.
     */
    private fun typeOtp(otp: OtpActivity, code: String) {
        val ids = listOf(R.id.editOtpField0, R.id.editOtpField1, R.id.editOtpField2, R.id.editOtpField3, R.id.editOtpField4, R.id.editOtpField5)
        ids.forEachIndexed { i, id -> otp.findViewById<EditText>(id).setText(code[i].toString()) }
    }

    /**
     * Checks a password through the API alone, with no screen involved; true only when the HTTP
     * response is successful.
     */
    private fun signsIn(user: String, password: String) =
        runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, password, user)) }.isSuccessful

    @Test
    fun memberSignsInWithThePasswordAndAWrongOneShowsTheServersMessage() {
        // The first attempt fails on purpose, and the same activity is reused for the second, so
        // the form must stay usable after an error.
        val login = login("reader@example.com", "wrong-one")
        Flows.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The user name or password is wrong", ShadowToast.getTextOfLatestToast())
        // A failed sign-in leaves no session key stored.
        assertTrue(SessionUtils.getSessionKey().isEmpty())
        submit(login, "reader@example.com", "secret1")
        assertEquals(main, Flows.nextStarted(login)!!.component!!.className)
        assertTrue(SessionUtils.getSessionKey().isNotEmpty())
    }

    /** A turned screen (the activity recreated) holds one login form, and the member signs in from it. */
    @Test
    fun aRecreatedSignInScreenHoldsOneForm() {
        Flows.fresh()
        // recreate() destroys and rebuilds the activity as a rotation would. The container must
        // still hold exactly one child afterwards.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().recreate().get()
        // The condition is already true; the call only lets pending looper work run before the
        // child count is read.
        Flows.settle { true }
        assertEquals(1, login.findViewById<ViewGroup>(R.id.fragmentContainer).childCount)
        submit(login, "reader@example.com", "secret1")
        assertEquals(main, Flows.nextStarted(login)!!.component!!.className)
    }

    @Test
    fun pastTheDeviceLimitTheMemberRemovesADeviceAndSignsIn() {
        Flows.port
        for (device in listOf("tablet-1", "tablet-2")) {
            // Two sign-ins made straight through Flows.post under other device names come first,
            // so the one from the login screen is past the device limit.
            assertTrue(Flows.post("signin/password", """{"userID":"second@example.com","password":"secret2"}""", device).isSuccessful)
        }
        val login = login("second@example.com", "secret2")
        // The limit is first shown as an alert, and its positive button leads to the device list.
        Flows.settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Flows.settle { login.supportFragmentManager.findFragmentByTag("multiple-choice") != null }
        val popup = login.supportFragmentManager.findFragmentByTag("multiple-choice") as DevicePopupFragment
        val list = popup.requireView().findViewById<RecyclerView>(R.id.recyclerPopupDevice)
        // RecyclerView creates rows on layout, so the first holder may not exist until the looper
        // has run.
        Flows.settle { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnTrash).performClick()
        // The trash click needs a server answer before the adapter shrinks, so the test waits for
        // exactly one row.
        Flows.settle { popup.deviceAdapter.itemCount == 1 }
        assertEquals(1, popup.deviceAdapter.itemCount)
        popup.dismiss()
        // With a device removed, the same credentials submitted on the same screen now reach the
        // main screen.
        submit(login, "second@example.com", "secret2")
        assertEquals(main, Flows.nextStarted(login)!!.component!!.className)
    }

    @Test
    fun forgottenPasswordIsChangedWithTheOtpTheServerLogged() {
        val user = "kiosk@citylib.example"
        // Empty fields are submitted only to get a built LoginActivity, from which the
        // forgotten-password path starts.
        val login = login("", "")
        login.onForgotPasswordClicked()
        // The request-OTP button exists only once the forgotten-password view is shown, so its
        // presence marks the switch.
        Flows.settle { login.findViewById<View>(R.id.btnRequestOtp) != null }
        login.findViewById<EditText>(R.id.editUsername).setText(user)
        login.findViewById<View>(R.id.btnRequestOtp).performClick()
        val toOtp = Flows.nextStarted(login)!!
        assertEquals(OtpActivity::class.java.name, toOtp.component!!.className)

        val otp = Robolectric.buildActivity(OtpActivity::class.java, toOtp).setup().get()
        // The backend helper returns the code it logged for this user, so the right code can be
        // typed later.
        val code = BackendServer.library().lastOtpCode(user)
        // Any other six digits are wrong. If the logged code is 000000 the test types 111111,
        // otherwise 000000, so the first try always fails.
        typeOtp(otp, if (code == "000000") "111111" else "000000")
        Flows.settle { ShadowToast.getTextOfLatestToast() == "The OTP is wrong" }
        assertEquals("The OTP is wrong", ShadowToast.getTextOfLatestToast())
        // A wrong OTP keeps the screen open for another try.
        assertFalse(otp.isFinishing)
        typeOtp(otp, code)
        Flows.settle { otp.isFinishing }
        val verified = shadowOf(otp)
        assertEquals(Activity.RESULT_OK, verified.resultCode)

        // receiveResult hands the OTP screen's result to the login screen, which then starts the
        // change-password screen.
        shadowOf(login).receiveResult(toOtp, Activity.RESULT_OK, verified.resultIntent)
        val toChange = Flows.nextStarted(login)!!
        assertEquals(ChangePasswordActivity::class.java.name, toChange.component!!.className)
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, toChange).setup().get()
        // A too-short password is refused and leaves the OTP for the next try on the same screen.
        change.findViewById<EditText>(R.id.editNewPassword).setText("abc")
        change.findViewById<View>(R.id.btnChangePassword).performClick()
        // Only the toast's start is matched, so whatever follows the prefix does not matter.
        Flows.settle { ShadowToast.getTextOfLatestToast()?.startsWith("Failed to change password") == true }
        assertFalse(change.isFinishing)
        change.findViewById<EditText>(R.id.editNewPassword).setText("kiosk-new-1")
        change.findViewById<View>(R.id.btnChangePassword).performClick()
        Flows.settle { change.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        // After the change, the new password signs in and the other one is refused.
        assertTrue(signsIn(user, "kiosk-new-1"))
        assertFalse(signsIn(user, "kiosk123"))
    }

    @Test
    fun singleSignOnThroughTheLibrarysPage() {
        Flows.port
        // The SSO libraries come from the API with null entries dropped. The screen gets them as a
        // parcelable list extra.
        val ssoLibraries = runBlocking { ApiClient.signinApi().getSso() }.body()!!.data!!.clients!!.filterNotNull()
        val start = Intent().putParcelableArrayListExtra("public-register-activity-key-clients", ArrayList(ssoLibraries))
        val sso = Robolectric.buildActivity(SingleSignOnActivity::class.java, start).setup().get()
        // Selecting the first library starts the web-page screen. That start can come later, so
        // the next started intent is polled until one exists.
        sso.onClientSelected(ssoLibraries[0].clientId!!, ssoLibraries[0].name.orEmpty(), false, ssoLibraries[0])
        val toPage = shadowOf(sso).let { s -> var i: Intent? = null; Flows.settle { i = s.nextStartedActivity; i != null }; i!! }
        assertEquals(SsoLoginWebViewActivity::class.java.name, toPage.component!!.className)

        // the member signs in on the library's page, which sends the browser to the redirect URL
        val pageUrl = Uri.parse(toPage.getStringExtra("client-sso-url"))
        // The form the library's page would post, with the page's own redirect_uri copied from its
        // query.
        val form = "{\"username\":\"student@uni.example\",\"password\":\"student1\",\"redirect_uri\":\"${pageUrl.getQueryParameter("redirect_uri")}\"}"
        // redirects = false keeps the redirect response instead of following it, so its Location
        // header, the URL carrying the sign-in result, can be read.
        val redirect = Flows.post(pageUrl.path!!.trimStart('/'), form, "sso-browser", redirects = false).header("Location")!!
        val page = Robolectric.buildActivity(SsoLoginWebViewActivity::class.java, toPage).setup().get()
        val web = page.findViewById<WebView>(R.id.webViewTerms)
        // The web view client is told that the redirect URL started loading, as when a browser
        // follows Location. The screen should then finish.
        shadowOf(web).webViewClient.onPageStarted(web, redirect, null)
        Flows.settle { page.isFinishing }

        // The web page's result goes back to the SSO screen, which then starts the main screen and
        // stores a session key.
        shadowOf(sso).receiveResult(toPage, Activity.RESULT_OK, shadowOf(page).resultIntent)
        assertEquals(main, Flows.nextStarted(sso)!!.component!!.className)
        assertTrue(SessionUtils.getSessionKey().isNotEmpty())
    }
}
