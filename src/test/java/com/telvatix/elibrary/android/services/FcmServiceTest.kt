/*
 * Checks how FcmService handles push messages for a signed-in member. Each message is a
 * RemoteMessage built from a Bundle and passed straight to onMessageReceived on a service built by
 * Robolectric. The test then reads the activities started through SignedIn.nextStarted. Building
 * MainActivity from that intent lets the test follow the chain on to the book details screen,
 * whose shown content SignedIn.shownDetails returns.
 */
package com.telvatix.elibrary.android.services

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.main.SignedIn
import com.telvatix.elibrary.android.features.main.SignedIn.nextStarted
import com.telvatix.elibrary.android.features.main.SignedIn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {

    /**
     * Content, client and licence type are fixed; only type varies between messages.
     */
    private fun message(type: String) = RemoteMessage(Bundle().apply {
        putString("type", type)
        putString("contentUID", "E1")
        putString("clientUID", "citylib")
        putString("licenseType", "Rent")
    })

    /** A waiting-list push opens Main with the notification, and Main opens the content it names. */
    @Test
    fun waitingListPushOpensTheContent() {
        SignedIn.signIn()
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        // A ForceUpdate push with the same fields starts no activity.
        service.onMessageReceived(message("ForceUpdate"))
        assertNull(nextStarted())

        service.onMessageReceived(message("WaitingList"))
        val main = nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("E1", main.getStringExtra("notification-content-id"))

        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        var details: Intent? = null
        // Drains started intents one by one until a BookDetailsActivity intent turns up and keeps
        // it; settle repeats the drain until one is found.
        settle { generateSequence { nextStarted() }.firstOrNull { it.component?.className == BookDetailsActivity::class.java.name }?.also { details = it } != null }
        assertEquals("The Quiet Harbour", SignedIn.shownDetails(details!!)?.title)
    }

    /** A push that names a content the library has not: the details screen loads nothing and shows no book. */
    @Test
    fun waitingListPushOfAnUnknownContentShowsNoBook() {
        SignedIn.signIn()
        Robolectric.buildService(FcmService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply {
                // Unlike message(), this bundle has no licenseType and names content the library
                // does not hold.
                putString("type", "WaitingList"); putString("contentUID", "NOPE"); putString("clientUID", "citylib")
            }))
        Robolectric.buildActivity(MainActivity::class.java, nextStarted()!!).setup()
        var details: Intent? = null
        settle { generateSequence { nextStarted() }.firstOrNull { it.component?.className == BookDetailsActivity::class.java.name }?.also { details = it } != null }
        assertNull(SignedIn.shownDetails(details!!))
    }
}
