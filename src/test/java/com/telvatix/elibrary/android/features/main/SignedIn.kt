package com.telvatix.elibrary.android.features.main

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.model.SessionPrefsWriter
import app.request.SignInPasswordRequestBody
import com.telvatix.elibrary.android.RoutingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helper: the backend replacement, a member signed in through the app's own API, settling. */
object SignedIn {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun backend() = com.telvatix.elibrary.android.Flows.port

    /** Signs reader@example.com in with the password, as the login screen does, and keeps the session. */
    fun signIn() {
        backend()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val res = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "secret1", "reader@example.com")) }
        SessionPrefsWriter.saveSession(res.body()!!.data!!)
    }

    /** Runs the main looper while the app's IO work finishes, until [done] or 10 s. */
    fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** RoutingActivity sends the signed-in member to MainActivity, which starts on the home tab. */
    fun startMain(): MainActivity {
        Robolectric.buildActivity(RoutingActivity::class.java).setup()
        val main = nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }
}
