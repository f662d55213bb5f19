package com.telvatix.elibrary.android.features.kiosk

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.content2.ContentModel
import app.files.AppContextHolder
import app.kiosk2.KioskQrCodeFragment
import app.kiosk3.BookDetailDialog
import app.kiosk3.KioskDashboardFragment
import app.kiosk3.KioskHomeFragment
import app.kiosk3.KioskLibraryFragment
import app.kiosk3.KioskSearchFragment
import app.library.model.SearchModel
import app.model2.CategoryItem
import app.request.SignInPasswordRequestBody
import app.session.SessionPrefs
import app.util.AppUtils
import backend.BackendServer
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.RoutingActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Kiosk mode (jobs 56 to 61) through KioskActivity and its fragments, against the backend
 * replacement, signed in as the seeded kiosk account.
 */
@RunWith(RobolectricTestRunner::class)
class KioskActivityTest {

    @Before
    fun setUp() = runBlocking {
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext()
        System.setProperty("elibrary.api_base_url", "http://127.0.0.1:${BackendServer.start(0)}/")
        val signIn = ApiClient.signinApi()
            .postPassword(SignInPasswordRequestBody(password = "kiosk123", userID = "kiosk@citylib.example"))
        SessionPrefs.putPref("pref_access_token", signIn.body()!!.data!!.userToken!!.replace("Bearer", "").trim())
        SessionPrefs.putPref("pref_color_primary", "#1E88E5")
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("elibrary.api_base_url")
    }

    /** Runs the main looper until the condition holds; the requests run on IO threads. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun startKiosk(): KioskActivity = Robolectric.buildActivity(KioskActivity::class.java).setup().get()

    private fun homeFragment(activity: KioskActivity): KioskHomeFragment? =
        (activity.currentFragment as? KioskLibraryFragment)?.currentFragment as? KioskHomeFragment

    @Test
    fun kioskAccountStartsOnTheKioskHome() {
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        var next: Intent? = null
        waitFor { next = shadowOf(routing).nextStartedActivity; next != null }
        assertEquals(KioskActivity::class.java.name, next!!.component!!.className)
        val activity = Robolectric.buildActivity(KioskActivity::class.java, next).setup().get()
        waitFor { (homeFragment(activity)?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun eachBottomTabOpensItsPage() {
        val activity = startKiosk()
        // The search page lists the popular keywords that the start loads.
        waitFor { activity.kioskVm.comicList.value != null }
        activity.findViewById<RadioButton>(R.id.radioNavSearch).performClick()
        waitFor { activity.currentFragment is KioskSearchFragment }
        activity.findViewById<RadioButton>(R.id.radioNavDashboard).performClick()
        waitFor { activity.currentFragment is KioskDashboardFragment }
        activity.findViewById<RadioButton>(R.id.radioNavLibrary).performClick()
        waitFor { activity.currentFragment is KioskLibraryFragment }
    }

    @Test
    fun categoryTileOpensTheListFilteredByThatCategory() {
        val activity = startKiosk()
        // Tiles are tapped on the loaded home: each home answer shows the library afresh.
        waitFor { activity.kioskVm.contentState.value != null }
        activity.showSheet(CategoryItem(categoryId = "2", categoryName = "Science"))
        waitFor { activity.currentFragment is app.kiosk3.KioskContentFragment }
        val list = { activity.currentFragment!!.childFragmentManager.findFragmentById(R.id.fragmentContainer) as? app.kiosk.KioskContentFragment }
        waitFor { list()?.adapter?.items?.isNotEmpty() == true }
        assertTrue(list()!!.adapter!!.items.all { it.categoryId == "2" })
    }

    @Test
    fun changedFilterRestartsPaging() {
        val activity = startKiosk()
        var page: List<Parcelable>? = null
        activity.filterValue = 2
        activity.kioskVm.lastKeyComic = "stale"
        activity.notifyItem(7) { page = it }
        waitFor { page != null }
        val items = page!!.map { it as ContentModel }
        assertTrue(items.isNotEmpty())
        assertTrue(items.all { it.categoryId == "2" })
        assertEquals(2, activity.lastFilterValue)
    }

    @Test
    fun searchFindsASeedTitle() {
        val activity = startKiosk()
        var result: SearchModel? = null
        activity.searchKiosk("Harbour") { result = it }
        waitFor { result != null }
        assertTrue(result!!.ebooks?.contents.orEmpty().any { it?.title == "The Quiet Harbour" })
    }

    @Test
    fun tappedBookOpensTheDetailDialog() {
        val activity = startKiosk()
        activity.shareBook(ContentModel(contentId = "E1", contentType = "ebook", licenseType = "Rent"), null, null)
        waitFor { activity.supportFragmentManager.findFragmentByTag(BookDetailDialog::class.java.simpleName) != null }
    }

    @Test
    fun dashboardShowsTheServersFigures() {
        val activity = startKiosk()
        activity.findViewById<RadioButton>(R.id.radioNavDashboard).performClick()
        waitFor { activity.kioskVm.bookList.value?.data != null }
        val server = runBlocking { AppUtils.createApiService().dashboard("Daily").body()!!.data }
        assertEquals(server, activity.kioskVm.bookList.value!!.data)
        waitFor { (activity.currentFragment as? KioskDashboardFragment)?.dashboardPageData == server }
    }

    @Test
    fun qrCodePageShowsTheQrImage() {
        val activity = startKiosk()
        activity.findViewById<RadioButton>(R.id.radioNavQrcode).performClick()
        waitFor { activity.currentFragment is KioskQrCodeFragment }
        assertEquals(R.drawable.img_qrcode, activity.currentFragment!!.requireArguments().getInt("kiosk-qrcode-page-image"))
    }

    @Test
    fun twoBackPressesLeaveKioskModeForMainActivity() {
        val activity = startKiosk()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.loadingPending)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
