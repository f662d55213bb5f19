/*
 * Follows a content link from SchemeActivity to the details it names, using SignedIn's helpers to
 * take each started intent in turn. SchemeActivity starts MainActivity with the library's prefix
 * and the content id. That MainActivity starts another MainActivity that carries the id as a
 * back-up. The last one starts BookDetailsActivity, and the test checks the title it shows.
 */
package com.telvatix.elibrary.android.features.deeplink

import android.content.Intent
import android.net.Uri
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.main.SignedIn
import com.telvatix.elibrary.android.features.main.SignedIn.nextStarted
import com.telvatix.elibrary.android.features.main.SignedIn.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchemeActivityTest {

    /** A content link on the library's sub-domain opens that content once Main has switched to the library. */
    @Test
    fun contentLinkOpensTheContentItNames() {
        SignedIn.signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-citylib.elibrary.example/Rent/ebook/detail/E1"))
        Robolectric.buildActivity(SchemeActivity::class.java, link).setup()
        var main = nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The expected prefix is the host's label after "app-", and the expected id is the link's
        // last path segment.
        assertEquals("citylib", main.getStringExtra("deep-link-client-prefix"))
        assertEquals("E1", main.getStringExtra("deep-link-content-id"))

        // Main switches to the library's token, then restarts itself with the content to open.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        var next: Intent? = null
        // Each round takes one started intent and drops it unless it is addressed to MainActivity,
        // so other screens started meanwhile are skipped.
        settle { nextStarted()?.takeIf { it.component?.className == MainActivity::class.java.name }?.also { next = it } != null }
        main = next!!
        assertEquals("E1", main.getStringExtra("back-up-details-page-content-id"))

        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        var details: Intent? = null
        // Each round drains started intents until one for BookDetailsActivity turns up, and
        // discards every intent before it.
        settle { generateSequence { nextStarted() }.firstOrNull { it.component?.className == BookDetailsActivity::class.java.name }?.also { details = it } != null }
        assertEquals("The Quiet Harbour", SignedIn.shownDetails(details!!)?.title)
    }
}
