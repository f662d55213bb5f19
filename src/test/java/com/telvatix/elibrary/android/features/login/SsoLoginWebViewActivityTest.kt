/*
 * Checks how the SSO web view screen tells the library's return URL apart from other pages. open()
 * starts the screen with the page URL and the redirect URL as extras. The tests then report a page
 * start straight to the web view client and idle the main looper so any posted work runs. A URL
 * under the redirect ends the screen with RESULT_OK and the token, code and pdpa values read from
 * it; another page of the provider leaves the screen open with no result.
 */
package com.telvatix.elibrary.android.features.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.telvatix.elibrary.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SSO sign-in: the web view loads the library's page and catches the return. */
@RunWith(RobolectricTestRunner::class)
class SsoLoginWebViewActivityTest {

    /**
     * Must match the client-redirect-url extra in open(), because the first test builds its return
     * URL from this prefix.
     */
    private val redirect = "http://127.0.0.1:8080/sso/citylib/return"

    private fun open(): Pair<Activity, WebView> {
        val intent = Intent()
            .putExtra("client-sso-url", "http://127.0.0.1:8080/sso/citylib")
            .putExtra("client-redirect-url", redirect)
        val activity = Robolectric.buildActivity(SsoLoginWebViewActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.webViewTerms)
    }

    @Test
    fun theReturnUrlGivesTheTokenFromTheFragmentAndTheCode() {
        val (activity, web) = open()
        // The page URL from the extras is what the view loads first.
        assertEquals("http://127.0.0.1:8080/sso/citylib", shadowOf(web).lastLoadedUrl)

        // Every value follows the #, so they are read from the fragment: tok becomes the token
        // extra, c1 the code, and strict_pdpa=true the pdpa boolean.
        shadowOf(web).webViewClient.onPageStarted(
            web, "$redirect#access_token=tok&client_info=info&code=c1&strict_pdpa=true", null
        )
        // Idling the main looper runs whatever the callback posted before the result is read.
        shadowOf(Looper.getMainLooper()).idle()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("tok", result.getStringExtra("client-return-sso-token"))
        assertEquals("c1", result.getStringExtra("client-return-code"))
        assertEquals(true, result.getBooleanExtra("client-return-pdpa", false))
    }

    @Test
    fun otherPagesOfTheProviderAreNotTakenForTheReturn() {
        val (activity, web) = open()
        // Same host and page path as the provider's page, plus a query, but not the redirect path,
        // so it must not count as the return.
        shadowOf(web).webViewClient.onPageStarted(web, "http://127.0.0.1:8080/sso/citylib?step=2", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).resultIntent)
    }
}
