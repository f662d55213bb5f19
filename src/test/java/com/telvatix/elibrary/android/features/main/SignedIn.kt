/*
 * Shared steps for the main-screen tests. signIn makes sure the backend has been touched, signs a
 * member in through the API and saves the session. startMain reaches MainActivity through the
 * app's router, the way the app itself does. settle and nextStarted wrap Flows and the
 * application's shadow so that tests can wait for background work and read started intents one at
 * a time. startMain expects a saved session, since it asserts that the router starts MainActivity.
 */
package com.telvatix.elibrary.android.features.main

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.content2.ContentModel
import bookdetails.BookDetailsFragment
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import app.model.SessionPrefsWriter
import app.request.SignInPasswordRequestBody
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.RoutingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helper: the backend replacement, a member signed in through the app's own API, settling. */
object SignedIn {
    /**
     * The application context, looked up again on each access.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun backend() = com.telvatix.elibrary.android.Flows.port

    /** Signs reader@example.com in with the password, as the login screen does, and keeps the session. */
    fun signIn() {
        backend()
        // Fine location is granted to the application before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val res = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "secret1", "reader@example.com")) }
        // The !! throws if the sign-in answer has no body or data, so a failed sign-in stops the
        // test here.
        SessionPrefsWriter.saveSession(res.body()!!.data!!)
    }

    /** Runs the main looper while the app's IO work finishes, until [done] or 10 s. */
    fun settle(done: () -> Boolean) = com.telvatix.elibrary.android.Flows.settle(done)

    /**
     * Takes a started intent off the application's record, so the next call returns another intent
     * or null.
     */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Starts the details screen that [intent] names and waits for its page to load the book: the book
     * that it shows, or null when none loaded (the page's own answer came and held no book).
     */
    fun shownDetails(intent: Intent): ContentModel? {
        val activity = Robolectric.buildActivity(BookDetailsActivity::class.java, intent).setup().get()
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<BookDetailsFragment>().firstOrNull()
        // Waits until the page fragment exists, has a view and has had a value from its view
        // model.
        settle { page()?.let { it.view != null && it.bookDetailsVm.bookDetails.value != null } == true }
        return page()?.bookDetails
    }

    /**
     * RoutingActivity sends the signed-in member to MainActivity, which starts on the home tab. The
     * router finishes in onCreate, so (as on a device) it is never started or shown.
     */
    fun startMain(): MainActivity {
        // Only create() is called; MainActivity's intent comes from what the router starts in
        // onCreate.
        Robolectric.buildActivity(RoutingActivity::class.java).create()
        val main = nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        return pastTutorial(Robolectric.buildActivity(MainActivity::class.java, main).setup().get())
    }

    /** A first run covers MainActivity with the tutorial overlay: the member taps it away, as on a device. */
    fun pastTutorial(main: MainActivity): MainActivity = main.also {
        // The cover is clicked only when it is visible, so a Main without the tutorial passes
        // through unchanged.
        it.findViewById<View>(R.id.imgTutorialCover).takeIf { cover -> cover.visibility == View.VISIBLE }?.performClick()
    }
}
