/*
 * Starts the in-process backend on a free port, points the app at it through a system property,
 * signs in once, and then makes one call through each API entry point. Every response must
 * succeed, and its raw request must carry an Authorization header built from the stored token.
 * setUp and tearDown bracket each test, so neither the server nor the property outlives it.
 */
package app.api

import androidx.test.core.app.ApplicationProvider
import app.files.AppContextHolder
import app.progress.createApi
import app.request.SignInPasswordRequestBody
import app.session.SessionPrefs
import app.util.AppUtils
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/**
 * Drives one call of each Retrofit interface through the app's own client (ApiClient, createApi(),
 * AppUtils.createApiService()) to the backend replacement, signed in as a seeded member.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Before
    fun setUp() {
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext()
        // Port 0 asks for any free port; start returns the port it chose, and that number forms
        // the base URL the clients read from this property.
        System.setProperty("elibrary.api_base_url", "http://127.0.0.1:${BackendServer.start(0)}/")
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("elibrary.api_base_url")
    }

    @Test
    fun everyInterfaceReachesTheBackendWithTheSessionHeaders() = runBlocking {
        val signIn = ApiClient.signinApi()
            .postPassword(SignInPasswordRequestBody(password = "secret1", userID = "reader@example.com"))
        assertTrue(signIn.isSuccessful)
        // The answer holds the token with its Bearer prefix. Stripping the prefix and trimming the
        // space stores the bare token, which the assertion below expects to see prefixed again on
        // each request.
        val token = signIn.body()!!.data!!.userToken!!.replace("Bearer", "").trim()
        SessionPrefs.putPref("pref_access_token", token)

        // Each call runs while the list is built, so every request has been answered before the
        // loop checks it. The string names the interface in failure messages.
        val calls: List<Pair<String, Response<*>>> = listOf(
            "store" to ApiClient.storeApi().getPrivateHomeAll(),
            "set" to ApiClient.setApi().getPublicSubscriptions("magazine", "citylib"),
            "sponsor" to ApiClient.sponsorApi().getSponsorList(),
            "statistics" to ApiClient.statisticsApi().getStatistics(),
            "public" to ApiClient.publicApi().getTheme("citylib"),
            "category" to ApiClient.categoryApi().getAllCategories(),
            "policy" to ApiClient.policyApi().getTerms(),
            "license" to ApiClient.licenseApi().getLicenseHistories(),
            "catalog" to ApiClient.catalogApi().getCatalogsPoll(),
            "member" to createApi().getDevices(),
            "kiosk" to AppUtils.createApiService().getKioskCategories()
        )
        for ((name, response) in calls) {
            // The message carries the interface name and the HTTP status code, so a failure points
            // straight at the call that broke.
            assertTrue("$name: HTTP ${response.code()}", response.isSuccessful)
            // The app's interceptor signs every request with the stored token.
            assertEquals(name, "Bearer $token", response.raw().request.header("Authorization"))
        }
    }

}
