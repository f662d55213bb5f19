package com.telvatix.elibrary.android.features.register

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import api.response.ClientListResponse
import app.files.SessionUtils
import backend.BackendServer
import com.google.gson.Gson
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.features.otp.OtpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
}
