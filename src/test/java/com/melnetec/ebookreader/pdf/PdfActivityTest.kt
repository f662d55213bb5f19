/*
 * Drives PdfActivity under Robolectric. launch writes a three-page PDF from backend.ContentFiles
 * into the app's files and lets PdfLaunchConfig start the reader from a bare activity, while tap,
 * turnTo and settle turn pages and let the main looper run. The tests cover paging by taps, a
 * bookmark listed in PdfBookmarkActivity, a saved page restored on reopening, page and time posted
 * from the bookshelf, and an expired loan refused. freshReaderDatabase runs before each test, and
 * again inside one test to act as a fresh install.
 */
package com.melnetec.ebookreader.pdf

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.content.LicenseType
import app.library.details.ContentDetailsViewModel
import app.library.details.contentLicenseAddJob
import app.pdfreader.PdfLaunchConfig
import app.session.SessionPrefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melnetec.ebookreader.pdf.bookmark.PdfBookmarkActivity
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.cover.BookCoverActivity
import com.telvatix.elibrary.android.features.library.details.Playback
import com.telvatix.elibrary.android.features.main.SignedIn
import com.telvatix.elibrary.android.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PdfActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The reader databases are process singletons: each test gets its own, as on a fresh device. */
    @Before
    fun freshReaderDatabase() = listOf("ReaderRoomDatabase", "ReadingPositionDatabase").forEach {
        // Sets each database class's private static instance field to null, so the next access
        // builds a new database.
        Class.forName("com.melnetec.ebookreader.database.$it").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The loan's file as the backend replacement hands it out: a plain three-page PDF. */
    private fun launch(expireDate: Long): Intent {
        // Calls the private static pdf method through reflection with the title Seed PDF to get
        // the file's bytes.
        val bytes = Class.forName("backend.ContentFiles").getDeclaredMethod("pdf", String::class.java)
            .apply { isAccessible = true }.invoke(null, "Seed PDF") as ByteArray
        // Overwritten on every call, so each launch reads the same book-1.pdf.
        val file = File(app.filesDir, "book-1.pdf").apply { writeBytes(bytes) }
        // The bookshelf's cover screen is the activity that launches the reader.
        val cover = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The builder gets the file, the book id and the expiry in seconds. launch starts the
        // reader from cover, and the test then takes the intent from cover's started activities.
        PdfLaunchConfig(PdfLaunchConfig.Builder(cover).also {
            it.fileUri = Uri.fromFile(file)
            it.bookId = "book-1"
            it.expireDate = expireDate
        }).launch()
        return shadowOf(cover).nextStartedActivity
    }

    /** Lets the reader's IO work (Room) and main-thread work settle. */
    private fun settle(until: () -> Boolean) {
        // At most 100 rounds. Each advances the looper 100 ms of simulated time, then sleeps 20 ms
        // of real time so background threads can work. On timeout it returns silently and leaves
        // the next assertion to fail.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun tap(activity: PdfActivity, right: Boolean) {
        val view = activity.binding.pdfView
        // Five pixels in from the right or left edge, at mid height. turnTo taps the right side to
        // go forward.
        val x = if (right) view.width - 5f else 5f
        val now = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    }

    private fun turnTo(activity: PdfActivity, page: Int) {
        // The direction is fixed once. Up to six taps follow, each with 500 ms of looper time, and
        // the loop stops early when the page is reached.
        val right = page > activity.binding.pdfView.currentPage
        for (i in 0 until 6) {
            if (activity.binding.pdfView.currentPage == page) return
            tap(activity, right)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    @Test
    fun opensOnFirstPageAndPagesByTaps() {
        val activity = Robolectric.buildActivity(PdfActivity::class.java, launch(System.currentTimeMillis() / 1000 + 3600)).setup().get()
        settle { activity.isLoaded }
        assertEquals(3, activity.binding.pdfView.pageCount)
        assertEquals(0, activity.binding.pdfView.currentPage)
        // The label shows 3 while the view numbers pages from 0.
        assertEquals("3", activity.findViewById<TextView>(R.id.pageCountText).text.toString())

        turnTo(activity, 1)
        assertEquals(1, activity.binding.pdfView.currentPage)
        turnTo(activity, 0)
        assertEquals(0, activity.binding.pdfView.currentPage)
        // Page -1 does not exist: tapping left on the first page shows the first-page toast
        // instead.
        turnTo(activity, -1)
        assertEquals(app.getString(R.string.pdf_first_page), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bookmarkOnPageTwoIsListedAndJumpsBack() {
        val activity = Robolectric.buildActivity(PdfActivity::class.java, launch(System.currentTimeMillis() / 1000 + 3600)).setup().get()
        settle { activity.isLoaded }
        turnTo(activity, 1)
        activity.findViewById<android.view.View>(R.id.btnBookmark).performClick()
        // bookmarkPages contains page 1 once the bookmark has been stored.
        settle { activity.bookmarkPages.contains(1) }
        turnTo(activity, 0)

        activity.findViewById<android.view.View>(R.id.btnBookmarkList).performClick()
        // The list is opened for a result, so the test reads the request and builds the list
        // activity itself.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PdfBookmarkActivity::class.java.name, request.intent.component!!.className)
        val list = Robolectric.buildActivity(PdfBookmarkActivity::class.java, request.intent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerBookmark)
        settle { (recycler.adapter?.itemCount ?: 0) > 0 && recycler.childCount > 0 }
        assertEquals(1, recycler.adapter!!.itemCount)
        val row = recycler.getChildAt(0)
        // Page index 1 is labelled page 2.
        assertEquals("page 2", row.findViewById<TextView>(R.id.txtChapter).text.toString())
        row.performClick()
        assertTrue(list.isFinishing)

        val result = shadowOf(list)
        // Delivers the list's result code and intent back to the reader, as returning from the
        // list would.
        shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)
        settle { activity.binding.pdfView.currentPage == 1 }
        assertEquals(1, activity.binding.pdfView.currentPage)
    }

    @Test
    fun aPageReadAndClosedReopensThere() {
        val intent = launch(System.currentTimeMillis() / 1000 + 3600)
        val first = Robolectric.buildActivity(PdfActivity::class.java, intent).setup()
        settle { first.get().isLoaded }
        turnTo(first.get(), 1)
        // Ending the reader stores its page, so loadReading then has a reading to return.
        first.pause().stop().destroy()
        settle { first.get().loadReading() != null }
        val second = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        settle { second.isLoaded }
        assertEquals(1, second.binding.pdfView.currentPage)
    }

    /** A PDF loan read from the bookshelf to page 2 posts its page and time, and a fresh install opens it there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aPageReadFromTheBookshelfIsPostedAndAFreshInstallOpensThere() {
        // Signs in first. The app database singleton is then cleared, so this test's loan lands in
        // a new database.
        Playback.signIn()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val vm = ContentDetailsViewModel()
        vm.viewModelScope.launch(Dispatchers.IO) { contentLicenseAddJob("E2", LicenseType.RENT, vm) }
        // The member starts the app on the bookshelf and taps the title (a first tap downloads it): the cover screen opens the reader.
        fun read(): ActivityController<PdfActivity> {
            val main = SignedIn.startMain()
            main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menu_bookshelf
            val cover = { main.findViewById<RecyclerView>(R.id.memberBooksRecycler)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.imgCover) }
            settle { cover() != null }
            while (shadowOf(main).nextStartedActivity != null) Unit // what the main screen itself started
            // downloads holds the one loan. The first tap downloads it if it is not yet on the
            // device.
            if (!main.homeVm.downloads.value!!.single().isDownloaded()) cover()!!.performClick()
            settle { main.homeVm.downloads.value!!.single().isDownloaded() }
            cover()!!.performClick()
            // Robolectric never ends the cover's shared-element transition: its name is left out.
            val coverScreen = Robolectric.buildActivity(BookCoverActivity::class.java,
                Flows.nextStarted(main)!!.apply { removeExtra("book-cover-transition") }).setup().get()
            return Robolectric.buildActivity(PdfActivity::class.java, Flows.nextStarted(coverScreen)).setup().also { settle { it.get().isLoaded } }
        }
        val reader = read()
        // The reader's bookId is the license id, which the statistics and reading-option calls
        // need.
        val licenseId = reader.get().bookId!!
        turnTo(reader.get(), 1)
        // Over a second of real time passes, so the posted time is at least one second.
        Thread.sleep(1100)
        reader.pause().stop().destroy()
        var page: Float? = null
        var seconds = 0L
        settle {
            seconds = runBlocking { ApiClient.statisticsApi().getReadingStat(licenseId) }.body()?.data?.totalTime ?: 0L
            // The locator's position index is one-based, so page index 1 is posted as 2.
            page = runBlocking { ApiClient.licenseApi().syncReadingOption(SessionPrefs.getUserId() ?: "", "", licenseId) }.body()?.data?.locator?.locations?.index
            seconds > 0 && page != null
        }
        assertTrue(seconds >= 1)
        assertEquals(2f, page)

        // A fresh install keeps no reading of the book: the bookshelf takes the server's.
        freshReaderDatabase()
        app.deleteDatabase("reading_position.db")
        val again = read().get()
        Flows.screenshot(again, "pdf-reopened")
        assertEquals(1, again.binding.pdfView.currentPage)
        assertEquals("2", again.findViewById<TextView>(R.id.pageText).text.toString())
    }

    @Test
    fun expiredLoanDoesNotOpen() {
        val activity = Robolectric.buildActivity(PdfActivity::class.java, launch(System.currentTimeMillis() / 1000 - 60)).setup().get()
        assertTrue(activity.isFinishing)
        // The file is never loaded, so the page count stays 0.
        assertEquals(0, activity.binding.pdfView.pageCount)
        assertEquals(app.getString(R.string.pdf_expired), ShadowToast.getTextOfLatestToast())
    }
}
