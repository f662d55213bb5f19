/*
 * Runs whole loan journeys against the in-process backend. Sign-in stores a real session, the
 * app's own coroutines and view models do the work, and the tests inspect Room's licence table,
 * the backend's answers or the views on screen. Work moves between Dispatchers.IO and the paused
 * Robolectric main looper, so every wait goes through settle. Signing in again switches whose
 * token later calls send, which lets one test act as two members in turn.
 */
package app.library.details

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.content.LicenseType
import app.content3.License
import app.history.HistoryViewModel
import app.history.ListHistoryCoroutine
import app.home.HomeFragment
import app.home.HomeViewModel
import app.home.MemberBooksAdapter
import app.model.SessionPrefsWriter
import app.belnotra.openBookDetails
import app.content2.ContentModel
import app.request.AddLicenseRequestBody
import app.request.BookingContentRequestBody
import app.request.SaveReadingTimeRequestBody
import app.session.SessionPrefs
import app.settings.SettingsFragment
import bookdetails.BookDetailsFragment
import app.request.SignInPasswordRequestBody
import backend.BackendServer
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.SignedIn
import com.telvatix.elibrary.android.custom.BottomNavViewDayNight
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import com.telvatix.elibrary.android.features.waiting.WaitingListActivity
import com.telvatix.elibrary.android.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Loans against the backend replacement, through the app's own coroutines and its Room bookshelf:
 * borrow, download and delete, return and history, the waiting list, the view counter.
 */
@RunWith(RobolectricTestRunner::class)
class LicenceFlowTest {

    /**
     * A getter, so each use asks ApplicationProvider for the application of the current test's
     * sandbox.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        Flows.fresh()
        // Code that checks ACCESS_FINE_LOCATION finds it already granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Each test gets its own device database.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun signIn(email: String, password: String) {
        // The arguments are positional: null first, then the password, then the email as the user
        // id. A failed sign-in stops the test at the !! below, before any session is saved.
        val res = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, password, email)) }
        SessionPrefsWriter.saveSession(res.body()!!.data!!)
    }

    /** The bookshelf's newest licence in Room. */
    private fun shelf(): License? = runBlocking(Dispatchers.IO) {
        // runBlocking on Dispatchers.IO keeps the Room query off the main thread, which
        // Robolectric's test thread counts as. getCurrent's result decides every on-the-shelf
        // check in these tests.
        AppDatabase.instanceProvider.getInstance(app, CoroutineScope(Dispatchers.IO)).licenseDao().getCurrent()
    }

    /**
     * Polls for up to 100 rounds. It never fails on its own when the condition stays false; it
     * just returns, and the assertion that follows reports the failure.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            // Runs the main-looper tasks that fall due within the next 100 ms of virtual time, so
            // posted UI updates and delayed callbacks fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // A short real sleep gives the IO-dispatcher coroutines time to finish their network
            // and database work between checks.
            Thread.sleep(20)
        }
    }

    /** The start from RoutingActivity to MainActivity, on its bookshelf tab. */
    private fun bookshelf(): MainActivity {
        val main = SignedIn.startMain()
        // Setting selectedItemId goes through the navigation listener, so the bookshelf tab is
        // shown just as on a user tap.
        main.findViewById<BottomNavViewDayNight>(R.id.bottomNav).selectedItemId = R.id.menu_bookshelf
        return main
    }

    private fun borrow(contentId: String) {
        val vm = ContentDetailsViewModel()
        // A fresh view model supplies the scope. The add job runs on IO, and the wait ends once
        // Room's newest licence has this content id, so borrow returns with the loan stored
        // locally.
        vm.viewModelScope.launch(Dispatchers.IO) { contentLicenseAddJob(contentId, LicenseType.RENT, vm) }
        settle { shelf()?.contentId == contentId }
    }

    private fun returnLoan(licenseId: String) {
        val home = HomeViewModel(app, "")
        home.returnLicense(licenseId, LicenseType.RENT)
        // Waits for both the backend answer and the local removal. An empty shelf, or a shelf
        // whose newest licence is a different one, counts as removed.
        settle { home.returnResult.value != null && shelf()?.licenseId != licenseId }
        // The backend must have accepted the return; a null result would also fail here.
        assertEquals(true, home.returnResult.value?.status)
    }

    @Test
    fun aBorrowedBookLandsOnTheBookshelf() {
        signIn("reader@example.com", "secret1")
        borrow("E2")
        assertEquals("E2", shelf()?.contentId)
        // expireDate is in seconds since the epoch, so the millisecond clock is divided by 1000
        // before comparing.
        assertTrue(shelf()!!.expireDate > System.currentTimeMillis() / 1000)
    }

    @Test
    fun aReturnedBookLeavesTheShelfAndShowsInHistory() {
        signIn("reader@example.com", "secret1")
        borrow("E4")
        returnLoan(shelf()!!.licenseId)
        // Only one loan was taken, so an empty table shows that the return also removed it
        // locally.
        assertNull(shelf())

        val history = HistoryViewModel()
        // The coroutine runs on IO and posts its result into historyItems. settle waits for any
        // value, and orEmpty covers a missing book list.
        history.viewModelScope.launch(Dispatchers.IO) { ListHistoryCoroutine(history).run() }
        settle { history.historyItems.value != null }
        assertTrue(history.historyItems.value?.data?.books.orEmpty().any { it?.contentId == "E4" })
    }

    @Test
    fun aWaitingMemberGetsTheCopyWhenItIsReturned() {
        signIn("reader@example.com", "secret1")
        borrow("E1")
        val readersLoan = shelf()!!.licenseId

        // The only copy is out: the second member joins the waiting list.
        signIn("second@example.com", "secret2")
        // Written by the booking callback on IO and read by the polling loop. Zero means no answer
        // has arrived yet.
        var queue = 0
        val vm = ContentDetailsViewModel()
        vm.viewModelScope.launch(Dispatchers.IO) { BookingCoroutine(LicenseType.RENT, "E1", vm) { _, position -> queue = position } }
        settle { queue > 0 }
        // The second member is the only one waiting, so the position is the first.
        assertEquals(1, queue)

        signIn("reader@example.com", "secret1")
        // The return is sent under the reader's session, the session in which the loan was taken.
        returnLoan(readersLoan)

        // The second member's bookshelf sync brings the handed-on loan.
        signIn("second@example.com", "secret2")
        val second = ContentDetailsViewModel()
        // This is a sync, not a borrow: the loan reaches Room only if the backend passed the copy
        // on to the waiting member when it was returned.
        second.viewModelScope.launch(Dispatchers.IO) { syncMemberLicenses(second) }
        settle { shelf()?.contentId == "E1" }
        assertEquals("E1", shelf()?.contentId)
        assertEquals("M2", shelf()?.memberId)
    }

    @Test
    fun openingDetailsCountsAView() {
        signIn("reader@example.com", "secret1")
        // The view count is read the same way before and after the increment, with 0 when the
        // field is absent, so the difference isolates the single increment.
        val before = runBlocking { ApiClient.storeApi().getContent("G1").body()?.data?.view ?: 0 }
        runBlocking { incrementViewer("G1") }
        val after = runBlocking { ApiClient.storeApi().getContent("G1").body()?.data?.view ?: 0 }
        assertEquals(before + 1, after)
    }

    @Test
    fun aBookshelfTapDownloadsTheFileAndDeleteRemovesIt() {
        signIn("reader@example.com", "secret1")
        borrow("E4")
        val loan = shelf()!!
        val main = bookshelf()
        // A lambda, so each call finds the current view holder; the list may not exist yet or may
        // rebind between calls.
        val cover = { main.findViewById<RecyclerView>(R.id.memberBooksRecycler)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.imgCover) }
        settle { cover() != null }

        // A tap on the not yet downloaded title fetches its file through createDownload and the pre-signed URL.
        cover()!!.performClick()
        // The path where the download is expected: named by licence id, under the app's external
        // files directory.
        val file = File(app.getExternalFilesDir(null), ".hibrary/${loan.licenseId}.epub")
        settle { shelf()!!.isDownloaded() }
        // file.length() > 0 shows that content was written, not just that an empty file was
        // created.
        assertTrue(shelf()!!.isDownloaded() && file.length() > 0)

        // Long-press, then the dialog's delete-file button removes the local file.
        cover()!!.performLongClick()
        // The choice dialog is looked up by the tag license-choice in the child fragment manager
        // of the fragment shown in fragmentContainer.
        val choice = { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.findFragmentByTag("license-choice") as DialogFragment? }
        // A shown DialogFragment gets its view only once its transaction runs on the main looper,
        // hence the wait.
        settle { choice()?.view != null }
        choice()!!.requireView().findViewById<View>(R.id.btnDeleteFile).performClick()
        // Both conditions are awaited, because the file removal and the Room flag may complete at
        // different times.
        settle { !file.exists() && !shelf()!!.isDownloaded() }
        assertFalse(file.exists())
        assertFalse(shelf()!!.isDownloaded())
    }

    @Test
    fun aLicencePastItsExpiryLeavesTheBookshelfOnRefresh() {
        signIn("reader@example.com", "secret1")
        borrow("E2")
        val loan = shelf()!!
        val main = bookshelf()
        // The adapter is read fresh on each call; indexOfId gives a negative value when the
        // licence is not listed.
        val titles = { main.findViewById<RecyclerView>(R.id.memberBooksRecycler)?.adapter as MemberBooksAdapter? }
        settle { (titles()?.indexOfId(loan.licenseId) ?: -1) >= 0 }
        assertTrue(titles()!!.indexOfId(loan.licenseId) >= 0)

        // A day past the loan's end on the service's clock (signed in anew there), the shelf's pull-to-refresh syncs.
        val lib = BackendServer.library()
        // Shifts the service clock so that now becomes the loan's end plus one day. expireDate is
        // in seconds, so it is scaled to milliseconds first. Example: an end of 1000 s with now at
        // 400000 ms adds 600000 + 86400000 ms to the offset.
        lib.clockOffset += loan.expireDate * 1000 - lib.now() + 86_400_000L
        signIn("reader@example.com", "secret1")
        // The pull-to-refresh listener is read from SwipeRefreshLayout's private mListener field
        // and called directly, which runs the listener the app registered without needing a
        // gesture.
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits for both the Room row and the on-screen list to drop the loan.
        settle { shelf() == null && titles()!!.indexOfId(loan.licenseId) < 0 }
        assertNull(shelf())
        assertTrue(titles()!!.indexOfId(loan.licenseId) < 0)
    }

    @Test
    fun theStatisticsSheetShowsTheLoansReadingTimeAndAChosenGoalReachesTheBackend() {
        signIn("reader@example.com", "secret1")
        borrow("E4")
        val loan = shelf()!!
        // 90 minutes read on this loan, seen two hours on.
        val start = System.currentTimeMillis() / 1000 + 1
        // The reading time is posted straight to the statistics API, so the total the sheet shows
        // comes only from the backend.
        runBlocking { ApiClient.statisticsApi().postStatistics(SaveReadingTimeRequestBody(arrayListOf(SaveReadingTimeRequestBody.ReadingTime("Rent", loan.licenseId, "E4", "u1", start, start, start + 5400)))) }
        // Assigned rather than added, which replaces any earlier offset: the service now runs two
        // hours ahead, well past the reading's end.
        BackendServer.library().clockOffset = 2 * 3600_000L
        val main = bookshelf()
        val home = { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager }
        val cover = { main.findViewById<RecyclerView>(R.id.memberBooksRecycler)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.imgCover) }
        settle { cover() != null }

        // Long-press, reading stat: the sheet shows the backend's total for the licence.
        cover()!!.performLongClick()
        settle { home().findFragmentByTag("license-choice")?.view != null }
        home().findFragmentByTag("license-choice")!!.requireView().findViewById<View>(R.id.btnReadingStat).performClick()
        val sheet = { main.supportFragmentManager.findFragmentByTag("statistics")?.view }
        settle { sheet() != null }
        // The 5400 seconds appear as 1 hour and 30 minutes, in separate texts.
        assertEquals("1", sheet()!!.findViewById<TextView>(R.id.txtHours).text.toString())
        assertEquals("30", sheet()!!.findViewById<TextView>(R.id.txtMin).text.toString())

        // The bookshelf's goal line lists the presets; the second one (30 min) is saved.
        main.findViewById<View>(R.id.statsText).performClick()
        val goal = { home().findFragmentByTag("reading-goal")?.view }
        // Position 1 is the second preset; the wait covers the list binding that item before it is
        // tapped.
        settle { goal()?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(1) != null }
        goal()!!.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        goal()!!.findViewById<View>(R.id.txtSave).performClick()
        // Reads the goal back from the backend's licence listing; the value is null until the save
        // lands.
        val saved = { runBlocking { ApiClient.licenseApi().getLicenses("") }.body()?.data?.readingGoal }
        // The save re-syncs the app's licences, which carry the goal the sheet reads; that sync is awaited too.
        val synced = { (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeFragment).mainVm.purchaseState.value?.data?.readingGoal }
        settle { saved() != null && synced() != null }
        // The goal is stored in seconds, so the 30-minute preset arrives as 1800.
        assertEquals(1800, saved())

        // Back on the loan's reading stat, the sheet shows the goal just saved.
        sheet()!!.findViewById<View>(R.id.btnBack).performClick()
        // The sheet must be gone before it is opened again; otherwise sheet() would still find the
        // old one.
        settle { sheet() == null }
        cover()!!.performLongClick()
        settle { home().findFragmentByTag("license-choice")?.view != null }
        home().findFragmentByTag("license-choice")!!.requireView().findViewById<View>(R.id.btnReadingStat).performClick()
        settle { sheet() != null }
        assertEquals("Reading goal: 30 mins/day", sheet()!!.findViewById<TextView>(R.id.txtReadingGoal).text.toString())
    }

    /** The positive button of the dialog shown last, tapped. */
    private fun confirmDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Borrow when another member took the last copy meanwhile. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun borrowingWithNoCopyLeftShowsTheMessageKeepsTheMemberSignedInAndOffersTheWaitingList() {
        signIn("reader@example.com", "secret1")
        // MainActivity itself: under NATIVE graphics RoutingActivity's splash keeps every frame from drawing.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The details activity is not started for the test, so the next block takes the recorded
        // intent and builds the activity by hand.
        main.openBookDetails(ContentModel(contentId = "E1", contentType = "ebook"), listOf("E1"), null, LicenseType.RENT)
        val book = Robolectric.buildActivity(BookDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        var details: BookDetailsFragment? = null
        // Picks the first BookDetailsFragment whose details have loaded, and keeps it in details
        // for use after the wait.
        settle { details = book.supportFragmentManager.fragments.filterIsInstance<BookDetailsFragment>().firstOrNull { it.bookDetails != null }; details != null }
        val rent = details!!.binding!!.rentButton
        // Before the copy is taken, the button offers borrowing.
        assertEquals(app.getString(R.string.Book_BorrowBtn), rent.text.toString())

        // The only copy goes to the second member, then the reader taps Borrow and confirms.
        signIn("second@example.com", "secret2")
        // The second member takes the copy directly through the API, so the reader's screen still
        // shows the stale borrow state.
        assertEquals(true, runBlocking { ApiClient.licenseApi().createLicense(AddLicenseRequestBody("E1", "Rent")) }.body()?.status)
        signIn("reader@example.com", "secret1")
        rent.performClick()
        confirmDialog()
        // The toast is the first visible outcome of the failed borrow.
        settle { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("No free copy; join the waiting list", ShadowToast.getTextOfLatestToast())
        // No shown dialog may carry the session-expired message: a refused borrow must not be
        // treated as a lost session.
        assertTrue(ShadowDialog.getShownDialogs().none {
            it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.txt_session_expired) })
        assertTrue(SessionPrefs.getBearerToken().isNotEmpty())
        // Drains every activity the details screen started, by short class name. None of them may
        // be the onboarding screen.
        val started = generateSequence { shadowOf(book).nextStartedActivity }.mapNotNull { it.component?.shortClassName }.toList()
        assertTrue(started.toString(), started.none { it.endsWith("OnboardingActivity") })

        // Still signed in, the reader's details load again and offer the waiting list.
        settle { rent.text.toString() == app.getString(R.string.txt_booking) }
        assertEquals(app.getString(R.string.txt_booking), rent.text.toString())
        Flows.screenshot(book, "book-details-no-copy")
    }

    /** Settings, Waiting list, Cancel on a booking, confirmed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cancelOnTheWaitingListScreenAsksAndRemovesTheBooking() {
        signIn("reader@example.com", "secret1")
        borrow("E1")
        signIn("second@example.com", "secret2")
        // The second member joins the waiting list directly through the API, which leaves exactly
        // one booking to cancel.
        assertEquals(true, runBlocking { ApiClient.licenseApi().waitForLicense("E1", BookingContentRequestBody("Rent")) }.body()?.status)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavViewDayNight>(R.id.bottomNav).selectedItemId = R.id.menu_settings
        val tab = { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? SettingsFragment }
        // Waits until the settings view model holds the waiting list answer before the menu is
        // searched.
        settle { tab()?.settingsVm?.waitingResult?.value?.data != null }
        val menu = tab()!!.requireView().findViewById<RecyclerView>(R.id.recyclerSettings)
        // The menu entry is matched by its text, the second string of the settings menu array, not
        // by its row position.
        val title = app.resources.getStringArray(R.array.settings_menu)[1]
        settle { (0 until menu.childCount).any { menu.getChildAt(it).findViewById<TextView>(R.id.txtSettingsMenu).text == title } }
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txtSettingsMenu).text == title }.performClick()
        // The screen was started for a result, so its intent is taken from that record and the
        // activity is built by hand.
        val screen = Robolectric.buildActivity(WaitingListActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerWaitingList)
        // The adapter has the item right away; the row view appears only after layout, hence the
        // wait that follows.
        assertEquals(1, list.adapter!!.itemCount)
        settle { list.childCount == 1 }
        assertEquals(1, list.childCount)
        Flows.screenshot(screen, "waiting-list")

        // On a booking row, the btnRent view acts as the cancel button, as its text checks.
        val cancel = list.getChildAt(0).findViewById<TextView>(R.id.btnRent)
        assertEquals(app.getString(R.string.dialog_cancel), cancel.text.toString())
        cancel.performClick()
        confirmDialog()
        // Reads the member's waiting list from the backend. Both that list and the on-screen
        // adapter must become empty.
        val waiting = { runBlocking { ApiClient.licenseApi().getWaitingLicenses() }.body()!!.data!!.books.orEmpty() }
        settle { list.adapter!!.itemCount == 0 && waiting().isEmpty() }
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(waiting().isEmpty())
    }
}
