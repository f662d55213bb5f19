package com.telvatix.elibrary.android.features.register

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import api.response.ClientListResponse
import api.response.StatusResponseOTPModel
import app.files.SessionUtils
import backend.BackendServer
import com.google.gson.Gson
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.otp.OtpActivity
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.gson.JsonParser
import java.util.Base64
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 16: a new e-mail asks to join a library found near a location, and the server sends it an OTP. */
@RunWith(RobolectricTestRunner::class)
class PublicRegisterFlowTest {

    private fun start(): PublicRegisterActivity {
        val near = Gson().fromJson(
            Flows.get("signin/clients/new?latitude=13.75&longitude=100.50"), ClientListResponse::class.java
        ).data!!.clients!!.filterNotNull()
        val intent = Intent(ApplicationProvider.getApplicationContext(), PublicRegisterActivity::class.java)
            .putParcelableArrayListExtra("public-client-list", ArrayList(near))
            .putExtra("qr-code-data", "")
            .putExtra("public-register-latitude", 13.75).putExtra("public-register-longitude", 100.50)
        val activity = Robolectric.buildActivity(PublicRegisterActivity::class.java, intent).setup().get()
        activity.onClientPicked(near.first { it.prefix == "citylib" || it.clientKey == "citylib" })
        SessionUtils.termsAccepted = true
        SessionUtils.privacyAccepted = true
        return activity
    }

    @Test
    fun newEmailGetsRegisterOtpAndOpensOtpScreen() {
        Flows.port
        val activity = start()
        activity.binding.edtContact.setText("new.reader@example.com")
        activity.binding.btnConfirm.performClick()
        Flows.settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = Flows.nextStarted(activity)
        assertEquals(OtpActivity::class.java.name, next?.component?.className)
        assertNotNull(BackendServer.library().lastOtpCode("new.reader@example.com"))
    }

    @Test
    fun invalidEmailIsRefusedWithoutRequest() {
        Flows.port
        val activity = start()
        activity.binding.edtContact.setText("not-an-email")
        activity.binding.btnConfirm.performClick()
        Flows.settle { false }
        assertNull(BackendServer.library().lastOtpCode("not-an-email"))
    }

    /** Job 18: with the OTP from the server, the new member's form refuses an empty name, then signs in. */
    @Test
    fun newMemberCompletesTheFormAndLandsSignedIn() {
        Flows.port
        val email = "form.reader@example.com"
        Flows.post("public/citylib/register/otp", """{"userID":"$email"}""", "phone-1").close()
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegisterNoLocationActivity::class.java)
            .putExtra("register-activity-key-prefix", "citylib").putExtra("register-activity-key-email", email)
            .putExtra("register-activity-key-otp", BackendServer.library().lastOtpCode(email))
        val form = Robolectric.buildActivity(RegisterNoLocationActivity::class.java, intent).setup().get()
        val before = SessionUtils.getSessionKey()
        form.binding.editSurname.setText("Reader")
        form.binding.editPassword.setText("secret9")
        form.binding.btnConfirm.performClick()
        Flows.settle { form.registerVm.loadingState.value == false }
        assertNull(shadowOf(form).nextStartedActivity)
        form.binding.editName.setText("Nina")
        form.binding.btnConfirm.performClick()
        assertEquals(MainActivity::class.java.name, Flows.nextStarted(form)?.component?.className)
        assertNotEquals(before, SessionUtils.getSessionKey())
    }

    /** Job 18: a member form opened from a library QR code needs the staff id the library asks for, then signs in there. */
    @Test
    fun qrRegisterFormNeedsTheStaffIdThenSignsInToThatLibrary() {
        val qr = JsonParser.parseString(Flows.get("public/qrcode/token?uid=citylib")).asJsonObject["data"].asJsonObject["QRcodeToken"].asString
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegisterActivity::class.java)
            .putExtra("key-email", "qr.reader@example.com").putExtra("key-qr-token", qr).putExtra("key-require-staff-id", true)
        val form = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        form.binding.editPassword.setText("secret9")
        form.binding.editName.setText("Tao")
        form.binding.editSurname.setText("Reader")
        form.binding.btnRegister!!.performClick()
        Flows.settle { false }
        assertNull(shadowOf(form).nextStartedActivity)
        form.binding.editEmployeeId!!.setText("S-42")
        form.binding.btnRegister!!.performClick()
        assertEquals(MainActivity::class.java.name, Flows.nextStarted(form)?.component?.className)
        val claims = String(Base64.getUrlDecoder().decode(SessionUtils.getSessionKey().split(".")[1]))
        assertTrue(claims, claims.contains("\"clientPrefix\":\"citylib\"") && claims.contains("\"staffID\":\"S-42\"") && claims.contains("\"surname\":\"Reader\""))
    }

    /** Job 19: a member of one library confirms the OTP of another and gets a profile there, signed in to it. */
    @Test
    fun existingMemberAddsAProfileInAnotherLibrary() {
        val email = "student@uni.example"
        Flows.post("public/citylib/register/otp", """{"userID":"$email"}""", "phone-1").close()
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddProfileActivity::class.java)
            .putExtra("data-key-prefix", "citylib").putExtra("data-activity-key-email", email)
            .putExtra("data-activity-key-otp", BackendServer.library().lastOtpCode(email))
            .putExtra("data-pro-file", StatusResponseOTPModel.OtpAccountData(false, email, "Cai", "Student"))
        val form = Robolectric.buildActivity(AddProfileActivity::class.java, intent).setup().get()
        assertEquals(email, form.binding.titleText.text.toString())
        form.binding.button.performClick()
        assertEquals(MainActivity::class.java.name, Flows.nextStarted(form)?.component?.className)
        val claims = String(Base64.getUrlDecoder().decode(SessionUtils.getSessionKey().split(".")[1]))
        assertTrue(claims, claims.contains("\"clientPrefix\":\"citylib\"") && claims.contains("\"userID\":\"$email\""))
    }

    /** Job 17: before joining, the library's preview shows the public home sections its server gives. */
    @Test
    fun previewShowsTheLibrarysPublicHome() {
        Flows.port
        val intent = Intent(ApplicationProvider.getApplicationContext(), PreviewClientActivity::class.java)
            .putExtra("data-prefix", "citylib").putExtra("data-key_data_clientName", "City Library").putExtra("data-logo", "")
        val preview = Robolectric.buildActivity(PreviewClientActivity::class.java, intent).setup().get()
        Flows.settle { preview.libraryVm.clientSectionEvents.value?.isNotEmpty() == true }
        assertTrue(preview.libraryVm.clientSectionEvents.value!!.any { it.toString().contains("title=New releases") })
    }
}
