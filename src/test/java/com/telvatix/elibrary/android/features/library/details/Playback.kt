/*
 * Shared setup for the details-screen tests, where every test calls signIn first, then borrow for
 * the title it opens, then settle after each action whose work finishes off the main thread.
 * signIn and borrow call the app's own API synchronously through runBlocking and unwrap the
 * response with non-null assertions, so a failed request ends the test with a
 * NullPointerException.
 */
package com.telvatix.elibrary.android.features.library.details

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.content2.ContentModel
import app.model.SessionPrefsWriter
import app.request.AddLicenseRequestBody
import app.request.SignInPasswordRequestBody
import com.telvatix.elibrary.android.Flows
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helper: the backend replacement in-process, a signed-in member, a loan taken through the app's API. */
object Playback {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Each test gets a fresh backend (seed state), so a loan of an earlier test is not held. */
    fun signIn() {
        Flows.fresh()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val res = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "secret1", "reader@example.com")) }
        // The session from the sign-in response is stored for the app's later requests in this
        // test.
        SessionPrefsWriter.saveSession(res.body()!!.data!!)
    }

    /** Borrows a seed title as the details screens do; the loan carries the stream link. */
    fun borrow(contentId: String): ContentModel =
        runBlocking { ApiClient.licenseApi().createLicense(AddLicenseRequestBody(contentId, "Private")) }.body()!!.data!!.license!!

    /** Runs the main looper (and so the test's clock) while the app's IO work finishes, until [done] or 10 s. */
    fun settle(done: () -> Boolean) {
        // 100 rounds of 100 ms give the 10 s limit. The check runs only after an idle step, so
        // even a condition that is already true costs one 100 ms step. Running out of rounds
        // returns quietly, and the caller's assertion reports the failure.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // A short real sleep lets background threads progress; idleFor moves only the main
            // looper's clock.
            Thread.sleep(20)
        }
    }
}
