package com.telvatix.elibrary.android.features.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.model.SessionPrefsWriter
import app.progress.createApi
import app.request.SignInPasswordRequestBody
import backend.BackendServer
import com.telvatix.elibrary.android.ElibraryApplication
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity
import com.telvatix.elibrary.android.features.contact.ContactActivity
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.asDevice
import com.telvatix.elibrary.android.features.otp.OtpActivity
import com.telvatix.elibrary.android.features.password.ChangePasswordActivity
import com.telvatix.elibrary.android.features.sponsor.SponsorListActivity
import com.telvatix.elibrary.android.features.sponsor.SponsorListFragment
import com.telvatix.elibrary.android.information.InformationActivity
import com.telvatix.elibrary.android.information.InformationEmailLoginActivity
import android.widget.EditText
import android.webkit.WebView
import app.files.SessionUtils
import app.request.SignInSsoRequestBody
import com.telvatix.elibrary.android.features.SsoLogoutWebViewActivity
import com.telvatix.elibrary.android.features.catalog.CatalogPollsActivity
import com.telvatix.elibrary.android.RoutingActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity
import org.robolectric.annotation.GraphicsMode
import android.view.View
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Settings screens against the backend replacement, through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ElibraryApplication::class)
class SettingsScreensTest {

    /**
     * Lazy, so Flows.fresh() runs once, on first read; JUnit builds a new test instance per
     * method, so each test gets its own port.
     */
    private val port: Int by lazy { Flows.fresh() }

    /**
     * Signs in with the app's own API client and stores the returned data as the session; the
     * double !! fails the test right here if the sign-in is refused. The request body takes the
     * password before the user.
     */
    private fun signIn(user: String, password: String) {
        // Reading port forces the lazy Flows.fresh() to run before the API client makes its first
        // call.
        port
        val res = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, password, user)) }
        SessionPrefsWriter.saveSession(res.body()!!.data!!)
    }

    /** Signs [user] in from another device, as that device would. */
    private fun signInElsewhere(user: String, password: String, device: String) {
        val body = """{"userID":"$user","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val req = Request.Builder().url("http://127.0.0.1:$port/signin/password").asDevice(device).post(body).build()
        // A bare OkHttpClient is used, so the app's stored session takes no part in this sign-in;
        // the call must answer with a 2xx status.
        assertTrue(OkHttpClient().newCall(req).execute().isSuccessful)
    }

    /**
     * Polls up to 100 rounds, each advancing the paused main looper by 100 ms of virtual time, so
     * at most 10 s in all. It returns quietly on timeout, and the caller's next assertion is what
     * fails.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // Real sleep gives background threads, such as network calls, time to post their
            // results before the next round.
            Thread.sleep(20)
        }
    }

    /** Manage devices from the settings tab: the list shows both devices, and the other one is removed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aRemovedDeviceIsGoneFromTheListAndTheServer() {
        // The other device signs in before the tab opens, so the device list loads with two
        // entries.
        signInElsewhere("reader@example.com", "secret1", "tablet-9")
        val tab = settingsTab()
        tapRow(tab, R.drawable.ic_menu_devices)
        // The intent the settings tab started is fed to a separately built activity; setup() runs
        // it through create, start and resume.
        val activity = Robolectric.buildActivity(ActiveDevicesActivity::class.java, Flows.nextStarted(tab.requireActivity())!!).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the second row to be bound, which means both devices have arrived from the
        // server.
        settle { list.findViewHolderForAdapterPosition(1) != null }
        Flows.screenshot(activity, "active-devices")
        assertEquals(2, list.childCount)

        // Trashes the row at position 1; the server check below confirms that this was the other
        // device and not the current one.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnTrash).performClick()
        confirmDialog()
        settle { list.adapter!!.itemCount == 1 }

        assertEquals(1, list.adapter!!.itemCount)
        // Asks the server directly: exactly one device must remain, and it must be flagged as the
        // current one.
        val left = runBlocking { createApi().getDevices() }.body()!!.data!!.devices!!
        assertEquals(listOf(true), left.map { it?.currentDevice })
    }

    /** A loan returned from the borrowing history shows there as returned: its row has no Return button any more. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aLoanReturnedFromTheHistoryLosesItsReturnButton() {
        // The custom sign-in step also creates a licence before the tab loads, so the history has
        // a loan that can still be returned.
        val tab = settingsTab {
            signIn("reader@example.com", "secret1")
            runBlocking { ApiClient.licenseApi().createLicense(app.request.AddLicenseRequestBody("E4", "Private")) }
        }
        tapRow(tab, R.drawable.ic_menu_history)
        val history = Robolectric.buildActivity(com.telvatix.elibrary.android.features.history.HistoryActivity::class.java,
            Flows.nextStarted(tab.requireActivity())!!).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recyclerHistory)
        // Looks the button up afresh on each call because rows may be rebound after a refresh; it
        // yields null while row 0 is not bound.
        val returnButton = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btnReturn) }
        settle { returnButton()?.isShown == true }
        returnButton()!!.performClick()
        confirmDialog()
        // Waiting for the refresh to end as well keeps the check from reading the row before the
        // list is rebound with the returned loan.
        settle { !history.isRefreshing && returnButton()?.isShown == false }
        assertFalse(returnButton()!!.isShown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theContactScreenShowsTheLibrarysContacts() {
        signIn("reader@example.com", "secret1")
        // Built without an intent; the screen relies only on the session saved above.
        val activity = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        settle { activity.adapter.items.isNotEmpty() }
        Flows.screenshot(activity, "contact")
        // The first two items are expected in that order: the library's name, then its address.
        assertEquals("City Library", activity.adapter.items[0])
        assertEquals("1 Library Road", activity.adapter.items[1])
    }

    @Test
    fun anEditedNameIsSavedAndAnUnchangedFormSendsNothing() {
        signIn("reader@example.com", "secret1")
        // The member's profile, fetched from the server, is passed in the "data-member" extra that
        // InformationActivity reads.
        val member = runBlocking { createApi().getProfiles() }.body()!!.data!!
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), InformationActivity::class.java)
            .putExtras(Bundle().apply { putParcelable("data-member", member) })
        val activity = Robolectric.buildActivity(InformationActivity::class.java, intent).setup().get()

        // Nothing changed: the form's check sends no update.
        activity.findViewById<View>(R.id.btnFinish).performClick()
        // A fixed wait rather than settle, because when nothing should happen there is no
        // condition to wait for.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.informationVm.errors.value)

        activity.findViewById<EditText>(R.id.editName).setText("Ada")
        activity.findViewById<View>(R.id.btnFinish).performClick()
        // The predicate queries the server on every round, so the wait ends only once the new name
        // is stored there.
        settle { runBlocking { createApi().getProfiles() }.body()!!.data!!.name == "Ada" }
        assertEquals("Ada", runBlocking { createApi().getProfiles() }.body()!!.data!!.name)
    }

    /** Runs the main looper's due tasks; false when it is still busy after [max] of them (a task that reposts itself). */
    private fun idles(max: Int = 200): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        // The return inside repeat's inline lambda leaves idles itself; each round runs one queued
        // task until the looper is idle.
        repeat(max) { if (looper.isIdle) return true; looper.runOneTask() }
        return looper.isIdle
    }

    /** The polls screen from the settings tab: a two-vote poll counts its votes left down as titles are chosen, reopens at 0, and Cancel takes a vote back; every button reads clearly on its face and the authors show whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aPollVoteIsCountedAndCancelledByItsButtons() {
        val tab = settingsTab()
        tapRow(tab, R.drawable.ic_menu_vote_contents)
        val polls = Robolectric.buildActivity(CatalogPollsActivity::class.java, Flows.nextStarted(tab.requireActivity())!!).setup().get()
        val pollList = polls.binding.recyclerView
        // Waits for the poll list to load and for its first row to be bound before tapping it.
        settle { polls.adapter!!.items.isNotEmpty() && pollList.findViewHolderForAdapterPosition(0) != null }
        Flows.screenshot(polls, "polls")
        // Taps the first poll's begin button, then polls up to 200 rounds for the started intent.
        // Each round asserts that the looper drains, so a self-reposting task fails the test. The
        // final drain settles the polls screen before the contents activity is built from that
        // intent.
        fun open(): CatalogContentsActivity {
            pollList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnBeginVote).performClick()
            var next: Intent? = null
            for (i in 0 until 200) {
                assertTrue(idles())
                // nextStartedActivity removes the intent from the shadow's queue, so keeping the
                // earlier value matters once it has been read.
                next = shadowOf(polls).nextStartedActivity ?: next
                if (next != null) break
                Thread.sleep(20)
            }
            assertTrue(idles())
            return Robolectric.buildActivity(CatalogContentsActivity::class.java, next).setup().get()
        }
        // Joins the label text and the count text, so a label part plus a count of 2 reads as
        // "Votes left: 2".
        fun left(contents: CatalogContentsActivity) = "${contents.binding.txtVotedLabel.text}${contents.binding.txtResidualVote.text}"
        // Finds the title's row by contentId, waits until it is bound and checks the button's
        // label, which reads vote or cancel depending on state, before clicking. An unknown id
        // gives -1, and the !! then fails.
        fun tap(contents: CatalogContentsActivity, id: String, label: String) {
            val grid = contents.binding.recyclerView
            val row = contents.adapter!!.items.indexOfFirst { it.contentId == id }
            settle { grid.findViewHolderForAdapterPosition(row) != null }
            val vote = grid.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.widget.Button>(R.id.btnVote)
            assertEquals(label, vote.text.toString())
            vote.performClick()
        }
        // Rows carry their own btnVote, so the lookup starts from the bottom sheet to reach the
        // sheet's button. After a status-true message, the server's POLL1 contents are read back
        // as contentId to isVoted.
        fun confirm(contents: CatalogContentsActivity): Map<String, Boolean> {
            contents.findViewById<View>(R.id.bottomSheet).findViewById<View>(R.id.btnVote).performClick()
            settle { contents.catalogVm.messages.value != null }
            assertEquals(true, contents.catalogVm.messages.value!!.status)
            return runBlocking { ApiClient.catalogApi().getCatalogContentsPage("POLL1", null, 48) }.body()!!.data!!
                .contents!!.associate { it.contentId!! to it.isVoted!! }
        }
        /** Each shown button's text stands out from the colour its face is drawn in; the first row's author shows whole. */
        fun readable(contents: CatalogContentsActivity) {
            val grid = contents.binding.recyclerView
            // Waits for the first row and for animations to finish, so the sizes and pixels
            // measured below are final.
            settle { grid.findViewHolderForAdapterPosition(0) != null && !grid.isAnimating }
            val author = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.txtAuthorName)
            val shown = android.graphics.Rect()
            // getGlobalVisibleRect is false when nothing is visible; a visible height at least as
            // tall as the text layout means no line is clipped.
            assertTrue("${author.text}", author.getGlobalVisibleRect(shown) && shown.height() >= author.layout.height)
            Flows.views(contents.window.decorView).filter { it is android.widget.Button && it.isShown }.forEach {
                // Each shown button is drawn into its own bitmap so that its face colour can be
                // sampled.
                val face = android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888)
                it.draw(android.graphics.Canvas(face))
                // Only fully opaque pixels (alpha 255) are kept, as calculateContrast rejects
                // translucent backgrounds. The most frequent colour is taken as the face: on a
                // 100×40 button with 3600 face pixels and 400 text pixels, the face colour wins.
                val bg = IntArray(it.width * it.height).also { px -> face.getPixels(px, 0, it.width, 0, 0, it.width, it.height) }
                    .filter { c -> c ushr 24 == 255 }.groupingBy { c -> c }.eachCount().maxBy { e -> e.value }.key
                val text = (it as android.widget.Button).text
                // Requires a contrast ratio of at least 3.0 between the text colour and the
                // sampled face colour.
                assertTrue("$text", androidx.core.graphics.ColorUtils.calculateContrast(it.currentTextColor, bg) >= 3.0)
            }
        }
        // The label is read from resources, so the check holds in any locale the test runs under.
        val vote = polls.getString(R.string.Action_VoteBtn)
        var contents = open()
        readable(contents)
        // The poll's two votes, not its colour, until titles are chosen.
        assertEquals("Votes left: 2", left(contents))
        tap(contents, "E2", vote)
        assertEquals("Votes chosen: 1", contents.binding.bottomSheet.txtLabel.text.toString())
        assertEquals("Votes left: 1", left(contents))
        tap(contents, "E4", vote)
        assertEquals("Votes left: 0", left(contents))
        val grid = contents.binding.recyclerView
        // Waits until the count and the bottom sheet are laid out and the grid is still, so the
        // screenshot shows the final state.
        settle { contents.binding.txtResidualVote.width > 0 && contents.binding.bottomSheet.root.height > 0 && !grid.isAnimating }
        Flows.screenshot(contents, "poll-contents")
        readable(contents)
        // The server now records E2 and E4 as voted and E1 as not.
        assertEquals(mapOf("E1" to false, "E2" to true, "E4" to true), confirm(contents))

        // Reopening must still show 0 left, read back from the server, and E2's button must now
        // read as cancel; confirming then clears only E2.
        contents = open()
        assertEquals("Votes left: 0", left(contents))
        tap(contents, "E2", polls.getString(R.string.dialog_cancel))
        assertEquals(mapOf("E1" to false, "E2" to false, "E4" to true), confirm(contents))
    }

    /** Deleting the account from the settings tab asks for the password: a wrong one is refused, the right one ends the session. */
    @Test
    fun theAccountIsDeletedOnlyWithTheRightPassword() {
        val tab = settingsTab()
        val main = tab.requireActivity()
        tapRow(tab, R.drawable.ic_menu_information)
        val toInfo = Flows.nextStarted(main)!!
        val activity = Robolectric.buildActivity(InformationActivity::class.java, toInfo).setup().get()
        // Opens the delete dialog, finds it by its class's simple name used as the fragment tag,
        // waits until it is showing, then types the password and confirms.
        fun confirm(password: String) {
            activity.findViewById<View>(R.id.itemDeleteAccount).performClick()
            val tag = app.dialog.TextConfirmDialog::class.java.simpleName
            settle { (activity.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true }
            val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).requireDialog()
            dialog.findViewById<EditText>(R.id.editPassword).setText(password)
            dialog.findViewById<View>(R.id.btnConfirm).performClick()
        }

        confirm("wrong-password")
        // pageSettings carries a pair whose second status reports the deletion; a wrong password
        // gives false and the screen stays open.
        settle { activity.informationVm.pageSettings.value != null }
        assertEquals(false, activity.informationVm.pageSettings.value!!.second.status)
        assertFalse(activity.isFinishing)

        confirm("secret1")
        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // A fresh sign-in with the old credentials must fail once the account is gone on the
        // server.
        assertFalse(runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "secret1", "reader@example.com")) }.isSuccessful)
        // Separately built activities do not pass results to each other, so InformationActivity's
        // result code is handed to main by hand.
        shadowOf(main).receiveResult(toInfo, shadowOf(activity).resultCode, null)
        endsOnOnboarding(main)
    }

    /** The session is gone and the app is back on onboarding. */
    private fun endsOnOnboarding(main: Activity) {
        // The next activity main starts must be onboarding, and the stored session key must read
        // as empty.
        assertEquals(OnboardingActivity::class.java.name, Flows.nextStarted(main)!!.component!!.className)
        assertEquals("", SessionUtils.getSessionKey())
    }

    /** The settings tab loads the notification menu: its badges carry the member's waiting-list count. */
    @Test
    fun theSettingsTabShowsTheNotificationBadges() {
        val tab = settingsTab()
        val waiting = runBlocking { createApi().getNotifications() }.body()!!.data!!.notifications!!.first { it.type == "WaitingList" }
        // The adapter's WaitingList badge must equal the server's WaitingList notification entry,
        // compared with equals.
        assertEquals(waiting, tab.settingsAdapter.badgeCounts.first { it.type == "WaitingList" })
    }

    /** The member ([signedIn], the reader by default) on MainActivity's settings tab from RoutingActivity, its notification menu in. */
    private fun settingsTab(signedIn: () -> Unit = { signIn("reader@example.com", "secret1") }): app.settings.SettingsFragment {
        // Runs before RoutingActivity is created, so the routing happens with the session already
        // saved.
        signedIn()
        // The launcher routes in onCreate; its splash window is left out (it never draws under NATIVE graphics).
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().get()
        // MainActivity is built from the intent that RoutingActivity started.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(routing).nextStartedActivity).setup().get()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menu_settings
        var tab: app.settings.SettingsFragment? = null
        // Re-finds the fragment on each round because it is attached later. The wait ends only
        // once the fragment has a view and its badges have loaded, which the tests rely on.
        settle { tab = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? app.settings.SettingsFragment
            tab?.view != null && tab!!.settingsAdapter.badgeCounts.isNotEmpty() }
        return tab!!
    }

    /** Taps the settings tab's row with [icon]. */
    private fun tapRow(tab: app.settings.SettingsFragment, icon: Int) {
        // The row is matched by icon id; a missing icon gives -1, and the !! below then fails.
        val row = tab.settingsAdapter.menuItems.indexOfFirst { it.iconId == icon }
        // RecyclerView binds only rows near the viewport, so it scrolls there first.
        val menu = tab.binding!!.recyclerView.apply { scrollToPosition(row) }
        settle { menu.findViewHolderForAdapterPosition(row) != null }
        // Drains earlier started intents so that the next one read after the click is the one this
        // tap started.
        while (shadowOf(tab.requireActivity()).nextStartedActivity != null) Unit
        menu.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /**
     * Puts one character into each of the six OTP fields; the code must have at least six
     * characters.
     */
    private fun typeOtp(otp: OtpActivity, code: String) =
        listOf(R.id.editOtpField0, R.id.editOtpField1, R.id.editOtpField2, R.id.editOtpField3, R.id.editOtpField4, R.id.editOtpField5)
            .forEachIndexed { i, id -> otp.findViewById<EditText>(id).setText(code[i].toString()) }

    /**
     * Clicks the positive button of the latest dialog, which must be an appcompat AlertDialog.
     */
    private fun confirmDialog() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * True only when the server accepts the reader's sign-in with this password.
     */
    private fun signsIn(password: String) = runBlocking {
        ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, password, "reader@example.com")) }.isSuccessful

    /** Change password from the settings tab: the OTP the server logged, then the form, which refuses a blank one. */
    @Test
    fun aSignedInMemberChangesThePasswordThroughTheOtp() {
        val tab = settingsTab()
        val main = tab.requireActivity()
        tapRow(tab, R.drawable.ic_menu_change_password)
        // The change-password row first asks for confirmation, then starts the OTP screen.
        confirmDialog()
        val toOtp = Flows.nextStarted(main)!!
        val otp = Robolectric.buildActivity(OtpActivity::class.java, toOtp).setup().get()
        // The code the backend last logged for the reader, typed into the six fields.
        typeOtp(otp, BackendServer.library().lastOtpCode("reader@example.com"))
        settle { otp.isFinishing }
        // The OTP result is handed to main, which then starts the change-password form.
        shadowOf(main).receiveResult(toOtp, Activity.RESULT_OK, shadowOf(otp).resultIntent)
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, Flows.nextStarted(main)!!).setup().get()
        // A password of only spaces must be refused with the placeholder text as a toast.
        change.findViewById<EditText>(R.id.editNewPassword).setText("   ")
        change.findViewById<View>(R.id.btnChangePassword).performClick()
        assertEquals(change.getString(R.string.Register_PasswordPlaceholder), ShadowToast.getTextOfLatestToast())
        change.findViewById<EditText>(R.id.editNewPassword).setText("reader-new-1")
        change.findViewById<View>(R.id.btnChangePassword).performClick()
        settle { change.isFinishing }
        // The new password now signs in and the old one no longer does.
        assertTrue(signsIn("reader-new-1"))
        assertFalse(signsIn("secret1"))
    }

    /** A new e-mail through its OTP: a wrong code is refused, the one the server logged changes the e-mail. */
    @Test
    fun theEmailChangesOnlyWithTheOtpTheServerLogged() {
        signIn("reader@example.com", "secret1")
        val screen = Robolectric.buildActivity(InformationEmailLoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.inputEmail).setText("ada@example.com")
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        confirmDialog()
        val toOtp = Flows.nextStarted(screen)!!
        val otp = Robolectric.buildActivity(OtpActivity::class.java, toOtp).setup().get()
        val code = BackendServer.library().lastOtpCode("ada@example.com")
        // Picks a code that is sure to differ from the logged one.
        typeOtp(otp, if (code == "000000") "111111" else "000000")
        settle { ShadowToast.getTextOfLatestToast() == "The OTP is wrong" }
        assertEquals("The OTP is wrong", ShadowToast.getTextOfLatestToast())
        assertFalse(otp.isFinishing)
        typeOtp(otp, code)
        settle { otp.isFinishing }
        // The OTP result is passed back, after which the e-mail screen must finish.
        shadowOf(screen).receiveResult(toOtp, shadowOf(otp).resultCode, null)
        assertTrue(screen.isFinishing)
        assertEquals("ada@example.com", runBlocking { createApi().getProfiles() }.body()!!.data!!.email)
    }

    /** Leaving the current library from the information screen: the server drops it and the app restarts to Main. */
    @Test
    fun aMemberLeavesTheLibraryFromTheInformationScreen() {
        val tab = settingsTab()
        val main = tab.requireActivity()
        tapRow(tab, R.drawable.ic_menu_information)
        val info = Robolectric.buildActivity(InformationActivity::class.java, Flows.nextStarted(main)!!).setup().get()
        info.findViewById<View>(R.id.itemDeleteClient).performClick()
        val tag = app.dialog.TextConfirmDialog::class.java.simpleName
        settle { (info.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true }
        val dialog = (info.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.editPassword).setText("secret1")
        // Leaving the library is confirmed with the account password.
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        settle { info.isFinishing }
        // The information screen restarts to MainActivity.
        assertEquals(MainActivity::class.java.name, Flows.nextStarted(info)!!.component!!.className)
        // A fresh sign-in lists the member's remaining clients; only C2 is expected.
        val clients = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "secret1", "reader@example.com")) }
            .body()!!.data!!.clients!!.mapNotNull { it?.clientUid }
        assertEquals(listOf("C2"), clients)
    }

    /** The Sponsors row of a sponsored library, there at the settings tab's first open, shows the sponsors; a tapped one opens its details. */
    @Test
    fun theSponsorListShowsTheSponsorsAndADetail() {
        val tab = settingsTab()
        tapRow(tab, R.drawable.ic_menu_sponsor_list)
        val activity = Robolectric.buildActivity(SponsorListActivity::class.java, Flows.nextStarted(tab.requireActivity())!!).setup().get()
        var list: SponsorListFragment? = null
        // Re-finds the fragment on each round until its adapter has sponsors.
        settle { list = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? SponsorListFragment
            list?.adapter?.items?.isNotEmpty() == true }
        assertEquals(listOf("Riverside Bank", "Corner Cafe"), list!!.adapter!!.items.mapNotNull { it.name })
        val recycler = list!!.requireView().findViewById<RecyclerView>(R.id.recyclerSponsor)
        // The row is chosen by name, as the order was checked just above.
        val row = list!!.adapter!!.items.indexOfFirst { it.name == "Corner Cafe" }
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        var sheet: app.sponsor.SponsorDetailsFragment? = null
        // Waits until the activity's info sheet is the sponsor details fragment and has a view.
        settle { sheet = activity.infoSheet as? app.sponsor.SponsorDetailsFragment; sheet?.view != null }
        assertEquals("Corner Cafe", sheet!!.requireView().findViewById<android.widget.TextView>(R.id.txtSponsorName).text.toString())
        assertEquals("Coffee for readers.", sheet!!.requireView().findViewById<android.widget.TextView>(R.id.txtDescription).text.toString())
    }

    /** A raw GET as the web view's browser would send it, redirects not followed. */
    private fun browse(url: String) = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()

    /** A member signed in through the library's SSO page has no password row, and logs out through the SSO logout page. */
    @Test
    fun anSsoMemberLogsOutThroughTheSsoLogoutPage() {
        // The custom sign-in step posts credentials to the local SSO page without following
        // redirects. It reads the code query parameter from the Location header, exchanges it
        // through postSso and saves that session.
        val tab = settingsTab {
            val body = """{"username":"student@uni.example","password":"student1"}""".toRequestBody("application/json".toMediaType())
            val page = OkHttpClient.Builder().followRedirects(false).build()
                .newCall(Request.Builder().url("http://127.0.0.1:$port/sso/uniread").post(body).build()).execute().header("Location")!!
            val res = runBlocking { ApiClient.signinApi().postSso(SignInSsoRequestBody(android.net.Uri.parse(page).getQueryParameter("code"))) }
            SessionPrefsWriter.saveSession(res.body()!!.data!!)
        }
        val main = tab.requireActivity()
        // An SSO member's settings have no change-password row.
        assertFalse(tab.settingsAdapter.menuItems.any { it.iconId == R.drawable.ic_menu_change_password })
        tapRow(tab, R.drawable.ic_menu_logout)
        confirmDialog()
        // After confirmation, logout starts the SSO logout web view instead of ending the session
        // directly.
        val toLogout = Flows.nextStarted(main)!!
        assertEquals(SsoLogoutWebViewActivity::class.java.name, toLogout.component!!.className)
        val page = Robolectric.buildActivity(SsoLogoutWebViewActivity::class.java, toLogout).setup().get()
        val web = page.findViewById<WebView>(R.id.webViewTerms)
        val logoutUrl = toLogout.getStringExtra("client-sso-logout-url")!!
        // The web view must have loaded exactly the logout URL passed in the intent extra.
        assertEquals(logoutUrl, shadowOf(web).lastLoadedUrl)
        // ShadowWebView only records URLs, so the test fetches the logout page itself and feeds
        // its redirect target to the page's client, as a real navigation would.
        shadowOf(web).webViewClient.onPageStarted(web, browse(logoutUrl).header("Location"), null)
        settle { page.isFinishing }
        // The web view activity's result goes back to main, which must then end on onboarding.
        shadowOf(main).receiveResult(toLogout, shadowOf(page).resultCode, null)
        endsOnOnboarding(main)
    }
}
