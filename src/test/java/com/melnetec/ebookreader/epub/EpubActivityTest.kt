/*
 * Robolectric tests that drive the EPUB reader against an in-process backend replacement. @Before
 * signs a member in, borrows E1 and downloads its file the way the bookshelf does, keeping the
 * loan and its decryption password. Each test then opens EpubActivity through BookCoverActivity,
 * either directly with the shelf's extras (openFromShelf, open) or from MainActivity's bookshelf
 * tab (bookshelf, readFromShelf). Readers opened through open() go into readers and are torn down
 * in @After, unless a test closes one itself. Flows.settle runs the main looper until a condition
 * holds, because the app's work runs off the main thread.
 */
package com.melnetec.ebookreader.epub

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.content.LicenseType
import app.content3.License
import app.files.FileUtils
import app.library.details.ContentDetailsViewModel
import app.library.details.contentLicenseAddJob
import app.model.SessionPrefsWriter
import app.request.LoadActualFileUrlRequestBody
import app.request.SignInPasswordRequestBody
import app.session.SessionPrefs
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.reader.bookmark.BookmarkAdapter
import reader.toc.TocAdapter
import model.publication.RangeProperty
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration
import com.telvatix.elibrary.android.features.cover.BookCoverActivity
import com.telvatix.elibrary.android.room.AppDatabase
import com.telvatix.elibrary.android.services.JNIProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.navigator.pager.R2EpubPageFragment
import org.readium.r2.navigator.pager.R2PagerAdapter
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.reading2.Reading
import app.request.SaveReadingOptionRequestBody
import app.request.SaveReadingTimeRequestBody
import app.tts.TtsBottomSheet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telvatix.elibrary.android.RoutingActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.main.SignedIn

/** A borrowed seed EPUB opened from the bookshelf's cover screen in EpubActivity. */
@RunWith(RobolectricTestRunner::class)
class EpubActivityTest {
    /**
     * The Robolectric application, read again on each use rather than stored.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The current license row from the local database after the borrow; its licenseId names the
     * book file and is the id the backend calls use.
     */
    private lateinit var loan: License
    /**
     * The license password returned by fulfilment, passed to the cover screen as the
     * epub-decrypt-key extra.
     */
    private lateinit var password: String

    /**
     * The steps depend on each other in order: a session is needed to borrow, the loan's licenseId
     * is needed for the download request, and the fulfilment answer supplies both the password and
     * the file link.
     */
    @Before
    fun borrowAndDownload() {
        // A fresh backend replacement for each test: each borrows the one copy of E1.
        Flows.fresh()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Clears the static INSTANCE field by reflection, so that no database object from an
        // earlier test stays in that field.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val res = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "secret1", "reader@example.com")) }
        SessionPrefsWriter.saveSession(res.body()!!.data!!)
        val vm = ContentDetailsViewModel()
        // The borrow runs in the view model's scope on the IO dispatcher, so the test waits on its
        // effect (a license row) instead of on the job.
        vm.viewModelScope.launch(Dispatchers.IO) { contentLicenseAddJob("E1", LicenseType.RENT, vm) }
        Flows.settle { shelf() != null }
        loan = shelf()!!
        // The bookshelf's download: ticket, fulfilment (the loan's password), then the file.
        val api = ApiClient.licenseApi()
        val request = LoadActualFileUrlRequestBody(LicenseType.RENT.value, loan.licenseId, null, "epub")
        // First step of the download: the ticket carries the client key and the request URL for
        // the next call.
        val ticket = runBlocking { api.createDownload("E1", request) }.body()!!.data!!
        val body = request.toDownloadRequest(false).apply { setClientKey(ticket.clientKey) }
        // Every occurrence of the S3 domain in the ticket's URL is replaced by "/": a URL of the
        // form domain + "x" becomes "/x".
        val fulfilled = runBlocking { api.submitRecord(ticket.requestUrl!!.replace(JNIProvider.getS3Domain(), "/"), body) }.body()!!.data!!
        password = fulfilled.license!!.password!!
        val bytes = runBlocking { api.fetchUrl(fulfilled.fulfillmentURL!!) }.body()!!.bytes()
        // The file is named "<licenseId>.epub", which is the name the bookshelf's own download
        // also produces (checked by the download test).
        FileUtils.getBookFile("${loan.licenseId}.epub")!!.writeBytes(bytes)
    }

    /**
     * Blocks on the IO dispatcher so callers can use it as a plain condition inside Flows.settle.
     */
    private fun shelf(): License? = runBlocking(Dispatchers.IO) {
        AppDatabase.instanceProvider.getInstance(app, CoroutineScope(Dispatchers.IO)).licenseDao().getCurrent()
    }

    /** The cover screen with the extras the bookshelf gives it; returns the reader's intent. */
    private fun openFromShelf(expireDate: Long = loan.expireDate): Intent {
        // expireDate defaults to the loan's own date; the expiry test passes the current time in
        // seconds minus 60.
        val extras = Intent(app, BookCoverActivity::class.java)
            .putExtra("epub-decrypt-key", password).putExtra("book-id", loan.licenseId)
            .putExtra("getValueDetect", true).putExtra("getPrimaryColor", "#012875").putExtra("getExpireDate", expireDate)
        // setup() takes the cover screen through create, start and resume, after which it starts
        // the reader.
        val cover = Robolectric.buildActivity(BookCoverActivity::class.java, extras).setup().get()
        val next = Flows.nextStarted(cover)!!
        assertEquals(EpubActivity::class.java.name, next.component!!.className)
        return next
    }

    private val readers = ArrayList<org.robolectric.android.controller.ActivityController<EpubActivity>>()

    /** Closing each reader stops its publication server, as leaving the reader does. */
    @After
    fun closeReaders() = readers.forEach { runCatching { it.pause().stop().destroy() } }

    private fun open(intent: Intent = openFromShelf()): EpubActivity {
        val activity = Robolectric.buildActivity(EpubActivity::class.java, intent).also { readers += it }.setup().get()
        // Waits for a loaded page or for the activity to finish; the second case lets the
        // expired-loan test return without waiting the full 10 s.
        Flows.settle { currentPage(activity) != null || activity.isFinishing }
        return activity
    }

    /**
     * Null until the pager has an adapter of that type and its current fragment is an EPUB page,
     * so it also serves as a wait condition.
     */
    private fun currentPage(activity: EpubActivity) =
        ((activity.resourcePager.adapter as? R2PagerAdapter)?.currentFragment as? R2EpubPageFragment)

    /**
     * NATIVE graphics and a fixed screen size are needed for Flows.screenshot to draw real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun opensTheBorrowedBookOnItsFirstChapter() {
        val activity = open()
        // A tap in the middle of the page brings the reader's bars and settings sheet.
        val web = currentPage(activity)!!.webView
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // A DOWN then an UP at the centre of the WebView; for example, a 360x640 view receives
            // the tap at (180, 320).
            web.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, action, web.width / 2f, web.height / 2f, 0))
        // The settings sheet counts as shown once its translationY has come back to zero.
        Flows.settle { activity.findViewById<View>(R.id.bottomSheet).translationY == 0f }
        Flows.screenshot(activity, "epub")
        assertTrue(!activity.isFinishing)
        // The page is the first chapter, served by the reader's local server and decrypted with the loan's key.
        val page = pageText(activity)
        // The page text is the assertion's message, so a failure prints what was loaded.
        assertTrue(page, page.contains("A lighthouse keeper and a lost letter."))
    }

    /** The text of the resource the reader's current page loaded. */
    private fun pageText(activity: EpubActivity) = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
        .url(shadowOf(currentPage(activity)!!.webView).lastLoadedUrl).build()).execute().body!!.string()

    @Test
    fun theVolumeKeyTurnsPastTheChaptersLastPageToTheNextChapter() {
        val activity = open()
        // Only ACTION_UP is sent; the test expects that event alone to turn the page.
        activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_VOLUME_DOWN))
        // The reader starts on chapter 1, so a page turn past its last page is expected to load
        // chapter2.xhtml.
        Flows.settle { currentPage(activity)?.let { shadowOf(it.webView).lastLoadedUrl }?.endsWith("chapter2.xhtml") == true }
        val page = pageText(activity)
        assertTrue(page, page.contains("The end of The Quiet Harbour."))
    }

    @Test
    fun inScrolledModeTheLeftKeyGoesBackAfterTheRightKey() {
        val activity = open()
        // Switches the reader to scrolled mode before the keys are sent.
        activity.findViewById<View>(R.id.btnScrolling).performClick()
        val shown = { name: String -> currentPage(activity)?.let { shadowOf(it.webView).lastLoadedUrl }?.endsWith(name) == true }
        // The order matters: LEFT expects chapter1 only because RIGHT has moved the reader to
        // chapter2 first.
        for ((key, chapter) in listOf(android.view.KeyEvent.KEYCODE_DPAD_RIGHT to "chapter2.xhtml", android.view.KeyEvent.KEYCODE_DPAD_LEFT to "chapter1.xhtml")) {
            activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key))
            Flows.settle { shown(chapter) }
            assertTrue(chapter, shown(chapter))
        }
    }

    @Test
    fun inPagedModeTheDownKeyTurnsForwardAndTheUpKeyBack() {
        val activity = open()
        val shown = { name: String -> currentPage(activity)?.let { shadowOf(it.webView).lastLoadedUrl }?.endsWith(name) == true }
        // The same sequence in the default paged mode, this time with DOWN and UP.
        for ((key, chapter) in listOf(android.view.KeyEvent.KEYCODE_DPAD_DOWN to "chapter2.xhtml", android.view.KeyEvent.KEYCODE_DPAD_UP to "chapter1.xhtml")) {
            activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key))
            Flows.settle { shown(chapter) }
            assertTrue(chapter, shown(chapter))
        }
    }

    /**
     * Depth first: root first, then each child's subtree in child order, keeping only views of the
     * given type.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root)) +
        (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } }.orEmpty()

    /** The contents panel's list whose rows [adapter] makes, once it shows rows. */
    private fun EpubActivity.panelList(adapter: Class<*>): RecyclerView? = tocFragment?.view?.let { views(it, RecyclerView::class.java) }
        ?.firstOrNull { adapter.isInstance(it.adapter) && it.childCount > 0 }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun tableOfContentsListsTheChapterAndABookmarkIsAddedListedAndRemoved() {
        val activity = open()
        activity.findViewById<View>(R.id.btnBookmark).performClick()
        // The bookmark is added asynchronously; the LiveData list is polled until it holds one
        // entry.
        Flows.settle { activity.epubBookmarkVm.bookmarks.value?.size == 1 }
        assertEquals("The Quiet Harbour", activity.epubBookmarkVm.bookmarks.value!!.single().resourceTitle)

        activity.findViewById<View>(R.id.btnToc).performClick()
        Flows.settle { activity.panelList(TocAdapter::class.java) != null }
        Flows.screenshot(activity, "epub-toc")
        assertEquals("The Quiet Harbour", activity.panelList(TocAdapter::class.java)!!.getChildAt(0).findViewById<TextView>(R.id.txtChapter).text.toString())
        // single() also asserts that the contents panel holds exactly one ViewPager2; page 1 is
        // the bookmark list.
        views(activity.tocFragment!!.view!!, ViewPager2::class.java).single().currentItem = 1
        Flows.settle { activity.panelList(BookmarkAdapter::class.java) != null }
        val marks = activity.panelList(BookmarkAdapter::class.java)!!
        Flows.screenshot(activity, "epub-bookmarks")
        assertEquals(1, marks.adapter!!.itemCount)
        // Removing the one bookmark through its row's button must empty the view model's list.
        marks.getChildAt(0).findViewById<View>(R.id.imgRemove).performClick()
        Flows.settle { activity.epubBookmarkVm.bookmarks.value?.isEmpty() == true }
        assertTrue(activity.epubBookmarkVm.bookmarks.value!!.isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun fontSizeAndThemeAreKeptForTheNextOpening() {
        // The same intent is used for both openings, so the second reader gets the same book and
        // key.
        val intent = openFromShelf()
        // Built outside open(), so it is not in readers; the test destroys it itself to trigger
        // the save.
        val reader = Robolectric.buildActivity(EpubActivity::class.java, intent).setup()
        val first = reader.get()
        // Read before and after the tap to prove that the button changed the range property's
        // current value.
        val before = (first.epubSettings.properties.findProperty("fontSize") as RangeProperty).current
        first.findViewById<View>(R.id.txtIncreaseFontSize).performClick()
        first.findViewById<android.widget.RadioGroup>(R.id.radioTheme).check(R.id.radioDark)
        val after = (first.epubSettings.properties.findProperty("fontSize") as RangeProperty).current
        first.findViewById<View>(R.id.btnFont).performClick()
        Flows.settle { first.fontFamilyFragment?.view?.let { views(it, RecyclerView::class.java) }?.any { it.childCount > 0 } == true }
        Flows.screenshot(first, "epub-fonts")
        assertTrue(after > before)
        // Leaving the reader saves the reading with its settings.
        reader.pause().stop().destroy()
        // Waits until the reading saved on destroy can be loaded back for this licenseId.
        Flows.settle { runBlocking(Dispatchers.IO) { first.loadReading(loan.licenseId) } != null }

        val second = open(intent)
        assertEquals(after, (second.epubSettings.properties.findProperty("fontSize") as RangeProperty).current)
        // The value getAppearance returns after radioDark was checked in the first reader; the
        // theme name confirms the same choice.
        assertEquals(3, second.epubSettings.getAppearance())
        assertEquals("setThemeDark", second.currentTheme)
    }

    @Test
    fun anExpiredLoanDoesNotOpen() {
        // An expiry date one minute in the past, in seconds since the epoch.
        val activity = open(openFromShelf(System.currentTimeMillis() / 1000 - 60))
        assertTrue(activity.isFinishing)
        assertEquals("\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2b\u0e21\u0e14\u0e2d\u0e32\u0e22\u0e38\u0e41\u0e25\u0e49\u0e27", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anIdleReaderIsAskedAfterTheDetectionTimeAndClosesWithoutAnAnswer() {
        val activity = open()
        // The loan asks for detection: half an hour without a touch brings the question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        // getLatestDialog returns the most recent dialog, which must be the idle question with its
        // continue button.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog!!.isShowing && dialog.findViewById<View>(R.id.continueAfkBtn) != null)
        assertTrue(!activity.isFinishing)
        // No answer within 20 s: the reader closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun positionAndReadingTimeReachTheBackendFromTheMainScreen() {
        // The member is on the bookshelf, opens the book, reads a while and goes back.
        val routing = Robolectric.buildActivity(com.telvatix.elibrary.android.RoutingActivity::class.java).setup().get()
        // MainActivity is built from the intent that RoutingActivity started, as the app's own
        // start would do.
        val main = Robolectric.buildActivity(com.telvatix.elibrary.android.features.main.MainActivity::class.java, Flows.nextStarted(routing)).setup().get()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menu_bookshelf
        // Waits until the home view model's downloads list is non-empty, so the loan shows on the
        // shelf.
        Flows.settle { main.homeVm.downloads.value?.isNotEmpty() == true }
        // Empties the queue of started intents, so that intents the main screen started are not
        // taken for the reader's.
        while (shadowOf(main).nextStartedActivity != null) Unit // what the main screen itself started
        open()
        // Real time must pass: the reading time is asserted to be at least one second.
        Thread.sleep(1100)
        // The reader from open() above is the only entry in readers; destroying it makes it post
        // the session and the position.
        readers.removeAt(0).pause().stop().destroy()
        var seconds = 0L
        var href: String? = null
        // The reading time and the position are two posts of their own.
        Flows.settle {
            // Both values are polled from the backend together, since the two posts can arrive in
            // either order; a missing body counts as 0 seconds or no href.
            seconds = runBlocking { ApiClient.statisticsApi().getReadingStat(loan.licenseId) }.body()?.data?.totalTime ?: 0L
            href = runBlocking { ApiClient.licenseApi().syncReadingOption(SessionPrefs.getUserId() ?: "", "", loan.licenseId) }.body()?.data?.locator?.href
            seconds > 0 && href != null
        }
        assertTrue(seconds >= 1)
        // The reader was never moved, so the posted position is the first chapter.
        assertEquals("/OEBPS/chapter1.xhtml", href)
    }

    /**
     * Shared by bookshelf(), cover(), readFromShelf() and backToShelf(); bookshelf() must run
     * first to set it.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** RoutingActivity to MainActivity, on its bookshelf tab once the loan shows there. */
    private fun bookshelf(): MainActivity {
        // Created only: RoutingActivity routes in onCreate, and its splash screen, once drawn natively, holds every frame.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().get()
        // setup() runs here, unlike RoutingActivity above, because the main screen has to be
        // resumed and drawn.
        main = Robolectric.buildActivity(MainActivity::class.java, Flows.nextStarted(routing)).setup()
        SignedIn.pastTutorial(main.get())
        main.get().findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menu_bookshelf
        // Waits until the first bookshelf row is bound with its cover image.
        Flows.settle { cover() != null }
        while (shadowOf(main.get()).nextStartedActivity != null) Unit // what the main screen itself started
        return main.get()
    }

    /**
     * Null until the row at adapter position 0 has a view holder.
     */
    private fun cover() = main.get().findViewById<RecyclerView>(R.id.memberBooksRecycler)
        ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.imgCover)

    /** The member taps the title on the bookshelf (the first tap downloads it, the next opens it); the cover screen opens the reader. */
    private fun readFromShelf(coverShot: String? = null): EpubActivity {
        // The download starts only when the license row says the book is not on the device yet, so
        // this works whether or not @Before's file was kept.
        if (!shelf()!!.isDownloaded()) cover()!!.performClick()
        Flows.settle { shelf()!!.isDownloaded() }
        cover()!!.performClick()
        // Robolectric never ends the cover's shared-element transition: its name is left out.
        val coverScreen = Robolectric.buildActivity(BookCoverActivity::class.java,
            Flows.nextStarted(main.get())!!.apply { removeExtra("book-cover-transition") }).setup().get()
        // The main screen is paused and stopped as if the cover screen had come on top of it;
        // backToShelf resumes it.
        main.pause().stop()
        // The intent the cover screen starts for the reader.
        val reader = Flows.nextStarted(coverScreen)!!
        coverShot?.let { Flows.screenshot(coverScreen, it) }
        // open() puts the reader in readers, where backToShelf finds it as the last entry.
        return open(reader)
    }

    /** Back from the reader: it pauses, the bookshelf comes to the front, then the reader stops. */
    private fun backToShelf() {
        // Takes the most recent reader; the pause, then the resume of the main screen, then the
        // stop follow the order of leaving an activity for the one under it.
        val reader = readers.removeAt(readers.size - 1).pause()
        main.restart().start().resume()
        reader.stop().destroy()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theTtsButtonOpensItsSheetAndItsCloseButtonClosesIt() {
        bookshelf()
        val reader = readFromShelf("book-cover")
        reader.findViewById<View>(R.id.btnTts).performClick()
        // A lambda, so each call looks the fragment up again and returns null once it has been
        // dismissed.
        val sheet = { reader.supportFragmentManager.findFragmentByTag("epubTtsBottomSheet") as TtsBottomSheet? }
        Flows.settle { sheet()?.view != null }
        assertTrue(sheet()!!.dialog!!.isShowing && !reader.isFinishing)
        // The sheet is drawn from its own dialog window, which is separate from the activity's
        // window.
        Flows.screenshot(sheet()!!.dialog!!.window!!.decorView, "epub-tts-sheet")
        sheet()!!.requireView().findViewById<View>(R.id.btnCloseTtsPage).performClick()
        Flows.settle { sheet() == null }
        assertNull(sheet())
        assertTrue(!reader.isFinishing)
        // Back to the bookshelf: the closed reader lets its speech engine go.
        val engine = reader.ttsVm.tts!!
        backToShelf()
        assertTrue(shadowOf(engine).isShutdown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aReadingFromTheBookshelfIsPostedOnceAndTodaysTimeShowsThere() {
        // 90 minutes read today on the member's other device.
        val dayStart = System.currentTimeMillis() / 1000 / 86_400 * 86_400
        // dayStart floors the current epoch seconds to a multiple of 86,400: 1,000,000,000 gives
        // 999,993,600. A reading of 5400 s from that point is the "1 hr 30 min" asserted below.
        runBlocking { ApiClient.statisticsApi().postStatistics(SaveReadingTimeRequestBody(arrayListOf(
            SaveReadingTimeRequestBody.ReadingTime("Rent", loan.licenseId, "E1", "other-device", dayStart, dayStart, dayStart + 5400)))) }
        bookshelf()
        val today = { main.get().findViewById<TextView>(R.id.durationText).text.toString() }
        Flows.settle { today().isNotEmpty() }
        assertEquals("1 hr 30 min", today())

        val reader = readFromShelf()
        Thread.sleep(1100)
        backToShelf()
        // Uploaded once and stamped: today's total counts the session once.
        var reading: Reading? = null
        // uploaded above zero marks the locally saved reading as sent; it is polled because the
        // upload runs after the reader closes.
        Flows.settle { reading = runBlocking(Dispatchers.IO) { reader.loadReading(loan.licenseId) }; (reading?.uploaded ?: 0) > 0 }
        val total = runBlocking { ApiClient.statisticsApi().getStatistics() }.body()!!.data!!.totalTimeSecond
        // The backend total is the other device's 5400 s plus this session once; for a 1 s
        // session, 5401.
        assertEquals(5400 + reading!!.stopReading - reading!!.startReading, total)
        // The few seconds of this session leave the bookshelf's text unchanged, as asserted.
        assertEquals("1 hr 30 min", today())
        Flows.screenshot(main.get(), "epub-bookshelf-today")
    }

    @Test
    fun theBookshelfsOwnDownloadSavesTheBookAsItsIdAndTypeAndTheReaderOpensIt() {
        // No file written by hand: the first tap on the cover downloads the book from its fulfilment link.
        FileUtils.getBookFile("${loan.licenseId}.epub")!!.delete()
        bookshelf()
        cover()!!.performClick()
        Flows.settle { shelf()!!.isDownloaded() }
        // Looks the book up by licenseId alone and checks the saved file's name.
        assertEquals("${loan.licenseId}.epub", FileUtils.findBookUri(loan.licenseId)?.lastPathSegment)
        // The book is already downloaded, so readFromShelf opens it with a single tap.
        assertTrue(pageText(readFromShelf()).contains("A lighthouse keeper and a lost letter."))
    }

    @Test
    fun aPositionSavedOnAnotherDeviceOpensThereOnAFreshInstall() {
        // The member's other device left the book in its second chapter and uploaded it as the upload queue does.
        val now = System.currentTimeMillis() / 1000
        // Chapter index 1 at progression 0.5 points into chapter2.xhtml.
        val left = Reading(contentId = loan.licenseId, chapterIndex = 1, progression = 0.5f, href = "/OEBPS/chapter2.xhtml",
            fileType = "epub", startReading = now - 60, stopReading = now)
        // The same locator and session pair the upload queue sends, posted directly to the
        // backend.
        runBlocking { ApiClient.licenseApi().updateReadingOption(loan.licenseId, SaveReadingOptionRequestBody(left.getLocator(), left.getSession())) }

        // This device has never opened the book.
        bookshelf()
        // The reader must take its starting position from the backend, since no reading for this
        // book is saved on this device.
        val reader = readFromShelf()
        assertTrue(shadowOf(currentPage(reader)!!.webView).lastLoadedUrl.endsWith("chapter2.xhtml"))
    }
}
