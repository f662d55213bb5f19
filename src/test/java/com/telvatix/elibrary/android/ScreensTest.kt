/*
 * Robolectric tests that walk the app's screens against the in-process backend and save each one
 * as a PNG once its data has loaded. Each test first sets up a session through the SignedIn or
 * Playback helpers. It then moves screen to screen by taking the intent that the last activity
 * started (Flows.nextStarted) and building the target activity from it, or by calling the app's
 * open* extensions and fragment callbacks directly. shot waits with Flows.settle for a readiness
 * check and then draws. The assertions that follow (row heights, non-blank labels, expected
 * titles) catch screens that were drawn before they were ready. Queued intents are drained before
 * steps that read the next one, so a stale intent is never mistaken for the new screen.
 */
package com.telvatix.elibrary.android

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClient
import app.belnotra.openBookDetails
import app.belnotra.openPodcastList
import app.belnotra.openPodcastSubcategory
import app.belnotra.openVideoList
import app.belnotra.openVideoSubcategory
import app.category.CategoryFragment
import app.category.CategorySectionViewHolder
import app.content.LicenseType
import app.content2.ContentModel
import app.dialog.TextConfirmDialog
import app.files.SessionUtils
import app.library.LibraryFragment
import app.overview.OverviewFragment
import app.library.details.ContentDetailsViewModel
import app.library.details.contentLicenseAddJob
import app.model.SessionPrefsWriter
import app.model2.SectionItem
import app.pdfreader.PdfLaunchConfig
import app.request.ReturnLicenseRequestBody
import app.request.SignInPasswordRequestBody
import app.search.SearchFragment
import app.search.SearchResultTabFragment
import app.session.SessionPrefs
import app.settings.SettingsFragment
import app.sponsor.SponsorDetailsFragment
import app.statistics.StatisticsDialog
import backend.BackendServer
import bookdetails.BookDetailsFragment
import com.melnetec.ebookreader.pdf.PdfActivity
import com.melnetec.ebookreader.pdf.bookmark.PdfBookmarkActivity
import com.telvatix.elibrary.android.custom.BottomNavViewDayNight
import com.telvatix.elibrary.android.features.books.AllBooksActivity
import com.telvatix.elibrary.android.features.catalog.CatalogContentDetailsActivity
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity
import com.telvatix.elibrary.android.features.history.HistoryActivity
import com.telvatix.elibrary.android.features.library.category.CategoriesActivity
import com.telvatix.elibrary.android.features.library.category.CategoryActivity
import com.telvatix.elibrary.android.features.library.overview.HomeContentsActivity
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastSubcategoryActivity
import com.telvatix.elibrary.android.features.library.client.subcategory.ClientSubcategoryActivity
import com.telvatix.elibrary.android.features.library.client.video.VideoListActivity
import com.telvatix.elibrary.android.features.library.client.video.VideoSubcategoryActivity
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import com.telvatix.elibrary.android.features.library.details.Playback
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity
import com.telvatix.elibrary.android.features.login.DevicePopupFragment
import com.telvatix.elibrary.android.features.login.LoginActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.main.SignedIn
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity
import com.telvatix.elibrary.android.features.otp.OtpActivity
import com.telvatix.elibrary.android.features.password.ChangePasswordActivity
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity
import com.telvatix.elibrary.android.features.register.TermsOfUseActivity
import com.telvatix.elibrary.android.features.sets.SetContentsActivity
import com.telvatix.elibrary.android.features.sets.SetTypeActivity
import com.telvatix.elibrary.android.features.sponsor.SponsorListActivity
import com.telvatix.elibrary.android.features.sponsor.SponsorListFragment
import com.telvatix.elibrary.android.information.InformationActivity
import com.telvatix.elibrary.android.information.InformationEmailLoginActivity
import com.telvatix.elibrary.android.room.AppDatabase
import contributor.Contributor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The screens that the jobs reach, as a member meets them, each drawn once its data has loaded
 * (Flows.screenshot): their lists measure rows, their labels and images show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ElibraryApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class ScreensTest {

    /** RoutingActivity (only created: it finishes under its splash) sends the signed-in member to MainActivity. */
    private fun main(): MainActivity = SignedIn.pastTutorial(next(Robolectric.buildActivity(RoutingActivity::class.java).create().get(), MainActivity::class.java))
        .also { while (SignedIn.nextStarted() != null) Unit }

    /** Starts the screen that [from] started last, with its intent. */
    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        // !! fails the test when nothing started within settle's 10 s, and the class check stops a
        // wrong screen before it is built.
        val intent = Flows.nextStarted(from)!!
        assertEquals(type.name, intent.component!!.className)
        // setup runs create, start, resume and makes the window visible, so the activity is
        // measured at the qualifiers' size before it is drawn.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets [activity] load until [ready], then draws it to [name].png. */
    private fun shot(activity: Activity, name: String, ready: () -> Boolean = { true }) = shot(activity.window.decorView, name, ready)

    private fun shot(root: View, name: String, ready: () -> Boolean = { true }) {
        // If ready never turns true, settle just stops after its rounds and the drawing is taken
        // anyway; the asserts that follow catch this.
        Flows.settle(ready)
        Flows.screenshot(root, name)
    }

    /** Measures and lays out [activity]'s window again: Robolectric stops once another activity is set up on top. */
    private fun relayout(activity: Activity) = activity.window.decorView.run {
        // Measures at exactly the current width and height so the window keeps its size, then lays
        // out within its existing bounds.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    /** Binds item [at] of [list] as the list does (the view need not be laid out). */
    private fun holder(list: RecyclerView, at: Int = 0): RecyclerView.ViewHolder {
        // The unchecked cast lets createViewHolder and bindViewHolder accept the adapter's own
        // holder type.
        @Suppress("UNCHECKED_CAST") val a = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is never attached to the list, so its views run the adapter's click listeners
        // but are not part of the list's layout.
        return a.createViewHolder(list, a.getItemViewType(at)).also { a.bindViewHolder(it, at) }
    }

    private fun item(list: RecyclerView, at: Int = 0): View = holder(list, at).itemView

    /** Taps a row's cover (or the row), as a reader opens a title or a category. */
    private fun tap(row: View) = (row.findViewById<View>(R.id.imgCover)?.takeIf { it.hasOnClickListeners() } ?: row).performClick()

    /** The texts that [root] shows, to check that a label says something. */
    private fun texts(root: View): List<String> = when {
        // Unlike Flows.texts, this checks only each view's own visibility and not isShown, so it
        // also works on detached holder views from item().
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * code must have at least six characters, one per field, or indexing throws.
     */
    private fun typeOtp(otp: OtpActivity, code: String) =
        listOf(R.id.editOtpField0, R.id.editOtpField1, R.id.editOtpField2, R.id.editOtpField3, R.id.editOtpField4, R.id.editOtpField5)
            .forEachIndexed { i, id -> otp.findViewById<EditText>(id).setText(code[i].toString()) }

    /** Onboarding, its terms, sign-in, forgotten password, OTP and the new-password form. */
    @Test
    fun onboardingSignInAndPasswordScreens() {
        // Read once so the server runs and the app's base URLs point at it before RoutingActivity
        // reads them.
        Flows.port
        // commit() writes synchronously, so RoutingActivity sees no session and sends the user to
        // onboarding.
        SessionPrefs.prefs.edit().clear().commit()
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().get()
        val onboarding = next(routing, OnboardingActivity::class.java)
        shot(onboarding, "onboarding")
        onboarding.findViewById<View>(R.id.btnTermsOfUse).performClick()
        shot(next(onboarding, TermsOfUseActivity::class.java), "terms")

        onboarding.findViewById<View>(R.id.btnLogin).performClick()
        val login = next(onboarding, LoginActivity::class.java)
        shot(login, "login")
        assertTrue(listOf(R.id.txtPageTitle, R.id.btnSSO, R.id.btnForgotPassword).all { login.findViewById<TextView>(it).text.isNotBlank() })
        login.findViewById<View>(R.id.btnForgotPassword).performClick()
        // The forgotten-password form replaces the sign-in form inside the same activity, so the
        // test waits for its button to appear.
        Flows.settle { login.findViewById<View>(R.id.btnRequestOtp) != null }
        shot(login, "forgot-password")
        login.findViewById<EditText>(R.id.editUsername).setText("kiosk@citylib.example")
        login.findViewById<View>(R.id.btnRequestOtp).performClick()
        val toOtp = Flows.nextStarted(login)!!
        val otp = Robolectric.buildActivity(OtpActivity::class.java, toOtp).setup().get()
        shot(otp, "otp")
        // The code is taken from the server's record of the last one it issued for that user, then
        // typed into the six fields.
        typeOtp(otp, BackendServer.library().lastOtpCode("kiosk@citylib.example"))
        Flows.settle { otp.isFinishing }
        // The OTP activity was built by hand, so its result is handed back to login explicitly
        // before login can start the next screen.
        shadowOf(login).receiveResult(toOtp, Activity.RESULT_OK, shadowOf(otp).resultIntent)
        val change = next(login, ChangePasswordActivity::class.java)
        shot(change, "change-password")
        // Changing a forgotten password leaves no session key stored.
        assertTrue(SessionUtils.getSessionKey().isEmpty())

        // Past the device limit, the popup lists the member's devices to remove one.
        for (device in listOf("tablet-1", "tablet-2")) Flows.post("signin/password", """{"userID":"second@example.com","password":"secret2"}""", device)
        // A fresh LoginActivity, not the first one, which has already moved on to the password
        // change.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        again.findViewById<EditText>(R.id.editUsername).setText("second@example.com")
        again.findViewById<EditText>(R.id.editPassword).setText("secret2")
        again.findViewById<View>(R.id.btnLogin).performClick()
        // The sign-in shows an alert first; its positive button leads to the device popup.
        Flows.settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var popup: DevicePopupFragment? = null
        // The popup counts as ready only once its view exists, since the fragment is added before
        // it inflates.
        Flows.settle { popup = again.supportFragmentManager.findFragmentByTag("multiple-choice") as? DevicePopupFragment; popup?.view != null }
        val devices = popup!!.requireView().findViewById<RecyclerView>(R.id.recyclerPopupDevice)
        // Draws the popup's own dialog window, which is not part of the activity's decor view.
        shot(popup!!.requireDialog().window!!.decorView, "device-popup") { devices.childCount > 0 }
        // A positive height shows that the device rows were actually measured.
        assertTrue(devices.getChildAt(0).height > 0)
    }

    /** A signed-in reader's book details, its publisher's books, all e-books, free categories and the search tab. */
    @Test
    fun detailsAndBrowsingScreens() {
        // Sets up a signed-in session before RoutingActivity runs inside main().
        SignedIn.signIn()
        val main = main()
        // Empties the queue of started intents so the next SignedIn.nextStarted returns the one
        // that openBookDetails starts.
        while (SignedIn.nextStarted() != null) Unit
        main.openBookDetails(ContentModel(contentId = "E1", contentType = "ebook"), listOf("E1"), null, LicenseType.RENT)
        val book = Robolectric.buildActivity(BookDetailsActivity::class.java, SignedIn.nextStarted()).setup().get()
        var details: BookDetailsFragment? = null
        shot(book, "book-details") {
            // Several BookDetailsFragment instances may exist; only the one whose details have
            // arrived counts as loaded.
            details = book.supportFragmentManager.fragments.filterIsInstance<BookDetailsFragment>().firstOrNull { it.bookDetails != null }
            details != null
        }
        // The message argument prints all visible texts when the title is missing.
        assertTrue(texts(book.window.decorView).toString(), "The Quiet Harbour" in texts(book.window.decorView))
        // Calls the fragment's contributor handler directly with a publisher-type contributor
        // instead of tapping a chip.
        details!!.onItemClick(Contributor("Riverside Press", "P1", true, false, "Publisher", "publisher"))
        val publisher = next(book, PublisherBooksActivity::class.java)
        val grid = publisher.findViewById<RecyclerView>(R.id.recyclerPublisherBooks)
        shot(publisher, "publisher-books") { grid.childCount > 0 }
        assertTrue(grid.getChildAt(0).height > 0)

        // The section's segmentType picks the screen that showDialog starts: ALL_CONTENT here, and
        // CATEGORY with a FREE license below.
        main.showDialog(SectionItem("All e-books", emptyList<ContentModel>(), segmentType = "ALL_CONTENT"))
        val all = next(main, AllBooksActivity::class.java)
        val books = all.findViewById<RecyclerView>(R.id.recyclerAllBooks)
        shot(all, "all-books") { books.childCount > 0 }
        assertTrue(books.height > 0)

        main.showDialog(SectionItem("Free categories", emptyList<ContentModel>(), segmentType = "CATEGORY", licenseType = "FREE"))
        val categories = next(main, CategoriesActivity::class.java)
        val sections = categories.findViewById<RecyclerView>(R.id.recyclerOverview)
        // Besides rows, this waits for the library view model's ebook status map to hold key "2".
        shot(categories, "categories") { sections.childCount > 0 && categories.libraryVm.ebookStatusMap.value!!.containsKey("2") }
        // Binds the first section, takes its inner horizontal list, binds that list's first item
        // and taps it.
        tap(item(item(sections).findViewById(R.id.recyclerSection)))
        val subcategory = next(categories, SubcategoryActivity::class.java)
        val rows = subcategory.findViewById<RecyclerView>(R.id.recyclerSubCategory)
        shot(subcategory, "subcategory") { rows.childCount > 0 }

        // The library tab's magazines section: its sets, then a set's issues.
        relayout(main)
        // relayout comes first because main's window stopped being laid out while other activities
        // were set up on top of it.
        main.findViewById<BottomNavViewDayNight>(R.id.bottomNav).selectedItemId = R.id.menu_library
        var section: View? = null
        Flows.settle {
            val library = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? LibraryFragment
            // Reads the resumed child fragment of the library tab; the others in the pager may
            // have no current view.
            val home = library?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recyclerOverview)
            // Every item is bound as a detached holder, because rows below the fold are never laid
            // out.
            section = home?.let { list -> (0 until list.adapter!!.itemCount).map { item(list, it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.txtSectionTitle)?.text == "Magazines and papers" }
            section != null
        }
        section!!.findViewById<View>(R.id.btnSeeMore).performClick()
        val sets = next(main, SetTypeActivity::class.java)
        val setList = sets.findViewById<RecyclerView>(R.id.recyclerSet)
        // Waits on the adapter's item count rather than childCount.
        shot(sets, "set-type") { (setList.adapter?.itemCount ?: 0) > 0 }
        // Taps the first set, which opens its issues.
        tap(item(setList))
        val issues = next(sets, SetContentsActivity::class.java)
        val issueList = issues.findViewById<RecyclerView>(R.id.recyclerSet)
        shot(issues, "set-contents") { issueList.childCount > 0 }
        assertTrue(issueList.getChildAt(0).height > 0)

        relayout(main)
        main.findViewById<BottomNavViewDayNight>(R.id.bottomNav).selectedItemId = R.id.menu_search
        // Switching tabs replaces the container fragment asynchronously, so the test waits until
        // the search fragment is there.
        Flows.settle { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SearchFragment }
        val search = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchFragment
        shot(main, "search") { search.view != null }
        search.binding!!.editSearchKeyword.setText("Harbour")
        search.binding!!.btnSearch.performClick()
        var found: SearchResultTabFragment? = null
        shot(main, "search-results") {
            // Accepts only a resumed tab whose results have arrived, since the pager also holds
            // other tabs.
            found = search.resultFragment?.childFragmentManager?.fragments?.filterIsInstance<SearchResultTabFragment>()?.firstOrNull { it.isResumed && it.results != null }
            (found?.view?.findViewById<RecyclerView>(R.id.recyclerSearchResult)?.childCount ?: 0) > 0
        }
        // The result list must have a measured height, not merely exist.
        assertTrue(found!!.requireView().findViewById<RecyclerView>(R.id.recyclerSearchResult).height > 0)
    }

    /** The University Reading Room's own podcasts and videos, and its categories' subcategory list. */
    @Test
    fun ownCollectionScreens() {
        SignedIn.signIn()
        // Signs in again through the API with other credentials and saves that session, so the app
        // runs as a member of a different library.
        SessionPrefsWriter.saveSession(runBlocking {
            ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "student1", "student@uni.example"))
        }.body()!!.data!!)
        val main = main()
        // Drains the intents queued while main() started up.
        while (SignedIn.nextStarted() != null) Unit
        // The home tab's overview: See more on its newest podcasts, then a category of its Categories section.
        fun section(title: String): View? = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments
            .firstOrNull { it is OverviewFragment && it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recyclerOverview)
            ?.let { list -> (0 until list.adapter!!.itemCount).map { item(list, it) }.firstOrNull { title in texts(it) } }
        // section() looks at the resumed OverviewFragment's list on each call, binds every item
        // and returns the first whose texts contain the title, so it copes with the list still
        // loading.
        shot(main, "home") { section("New podcasts") != null }
        section("New podcasts")!!.findViewById<View>(R.id.btnSeeMore).performClick()
        val contents = next(main, HomeContentsActivity::class.java)
        val overview = contents.findViewById<RecyclerView>(R.id.recyclerOverview)
        shot(contents, "home-contents") { overview.childCount > 0 }
        // On failure the message lists every text shown in the list.
        assertTrue(texts(overview).toString(), "Campus Radio" in texts(overview))
        // Taps the first tile of the Categories section's inner list, which opens that category.
        tap(item(section("Categories")!!.findViewById(R.id.recyclerCategoryStyle)))
        val category = next(main, CategoryActivity::class.java)
        val categories = category.findViewById<RecyclerView>(R.id.recycler)
        shot(category, "category") { categories.childCount > 0 }
        assertTrue(categories.getChildAt(0).height > 0)

        // The open* extensions start activities from main, so each next call reads the intent they
        // queued.
        main.openPodcastList("Podcasts", null)
        val podcasts = next(main, PodcastListActivity::class.java)
        val list = podcasts.findViewById<RecyclerView>(R.id.recyclerVideoList)
        shot(podcasts, "podcast-list") { list.childCount > 0 }
        assertTrue(list.getChildAt(0).height > 0)
        main.openVideoList("Videos", null)
        val videos = next(main, VideoListActivity::class.java)
        val videoList = videos.findViewById<RecyclerView>(R.id.recyclerView)
        shot(videos, "video-list") { videoList.childCount > 0 }
        assertTrue(videoList.getChildAt(0).height > 0)

        main.openPodcastSubcategory("3", "Talks")
        val talks = next(main, PodcastSubcategoryActivity::class.java)
        val talkRows = talks.findViewById<RecyclerView>(R.id.recyclerSubCategory)
        shot(talks, "podcast-subcategory") { talkRows.childCount > 0 }
        main.openVideoSubcategory("4", null)
        val lessons = next(main, VideoSubcategoryActivity::class.java)
        val lessonRows = lessons.findViewById<RecyclerView>(R.id.recyclerSubCategory)
        shot(lessons, "video-subcategory") { lessonRows.childCount > 0 }

        relayout(main)
        // store is whatever fragment the container holds, so only its pager and child fragments
        // are used here.
        val store = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // Page 1 is selected without smooth scrolling, so no animation has to run before the page
        // exists.
        store.requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        var page: RecyclerView? = null
        Flows.settle {
            page = store.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().firstOrNull()?.binding?.recyclerCategorySection
            (page?.adapter?.itemCount ?: 0) > 0
        }
        // Holders are bound by hand and cast to the category section type, and the first whose
        // label reads E-books provides its inner list.
        val ebooks = (0 until page!!.adapter!!.itemCount).map { holder(page!!, it) as CategorySectionViewHolder }
            .first { it.binding.label.text == "E-books" }.binding.recycler
        // Taps the first e-book entry, which opens the client subcategory screen.
        tap(item(ebooks))
        val client = next(main, ClientSubcategoryActivity::class.java)
        val sections = client.findViewById<RecyclerView>(R.id.recyclerSubCategory)
        shot(client, "client-subcategory") { sections.childCount > 0 }
    }

    /** The settings tab's screens: information, e-mail change, history and its statistics, sponsors, a poll's title. */
    @Test
    fun settingsScreens() {
        // Playback.signIn sets up the session for the settings screens.
        Playback.signIn()
        val loan = Playback.borrow("E4")
        // Borrowing and then returning the same title leaves the account with a loan that has been
        // both taken and returned.
        runBlocking { ApiClient.licenseApi().returnLicense(loan.licenseId!!, ReturnLicenseRequestBody("Rent")) }
        val main = main()
        main.findViewById<BottomNavViewDayNight>(R.id.bottomNav).selectedItemId = R.id.menu_settings
        var tab: SettingsFragment? = null
        Flows.settle { tab = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? SettingsFragment; tab?.view != null }
        // Draws the settings tab only after its adapter has filled in its badge counts.
        shot(main, "settings") { tab!!.settingsAdapter.badgeCounts.isNotEmpty() }
        // open finds a settings row by its icon drawable, drains queued intents, clicks a bound
        // copy of that row and returns the intent it started. It fails if nothing starts within
        // settle's 10 s.
        fun open(icon: Int): android.content.Intent {
            val row = tab!!.settingsAdapter.menuItems.indexOfFirst { it.iconId == icon }
            while (SignedIn.nextStarted() != null) Unit
            item(tab!!.binding!!.recyclerView, row).performClick()
            return Flows.nextStarted(main)!!
        }
        // A long press on the settings tab opens the token sheet.
        main.findViewById<BottomNavViewDayNight>(R.id.bottomNav).findViewById<View>(R.id.menu_settings).performLongClick()
        // The sheet is found by its fragment tag and counts as ready once its view exists.
        Flows.settle { (main.supportFragmentManager.findFragmentByTag("inject-token") as? DialogFragment)?.view != null }
        shot((main.supportFragmentManager.findFragmentByTag("inject-token") as DialogFragment).requireDialog().window!!.decorView, "inject-token")
        (main.supportFragmentManager.findFragmentByTag("inject-token") as DialogFragment).dismiss()
        // The information screen is built from the intent that its settings row started.
        val info = Robolectric.buildActivity(InformationActivity::class.java, open(R.drawable.ic_menu_information)).setup().get()
        shot(info, "information")
        assertTrue(listOf(R.id.txtNameHeader, R.id.txtLastNameHeader, R.id.txtEmailHeader).all { info.findViewById<TextView>(it).text.isNotBlank() })
        assertEquals("reader@example.com", info.findViewById<TextView>(R.id.txtEmailDescription).text.toString())
        info.findViewById<View>(R.id.itemDeleteClient).performClick()
        // A lambda, so each call looks the dialog up again by the class's simple name rather than
        // keeping a stale reference.
        val confirm = { info.supportFragmentManager.findFragmentByTag(TextConfirmDialog::class.java.simpleName) as? DialogFragment }
        Flows.settle { confirm()?.dialog?.isShowing == true }
        shot(confirm()!!.requireDialog().window!!.decorView, "confirm-password")
        confirm()!!.dismiss()
        // Built with no intent extras, straight from the class.
        shot(Robolectric.buildActivity(InformationEmailLoginActivity::class.java).setup().get(), "email-change")

        val history = Robolectric.buildActivity(HistoryActivity::class.java, open(R.drawable.ic_menu_history)).setup().get()
        shot(history, "history") { history.historyVm?.historyItems?.value != null }
        // Opens the statistics dialog from the reading-statistics button of the first history
        // item.
        item(history.findViewById(R.id.recyclerHistory)).findViewById<View>(R.id.btnReadingStat).performClick()
        Flows.settle { history.supportFragmentManager.findFragmentByTag("statistics")?.view != null }
        shot((history.supportFragmentManager.findFragmentByTag("statistics") as StatisticsDialog).requireDialog().window!!.decorView, "statistics")

        val sponsors = Robolectric.buildActivity(SponsorListActivity::class.java).setup().get()
        var list: SponsorListFragment? = null
        shot(sponsors, "sponsors") {
            list = sponsors.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? SponsorListFragment
            list?.adapter?.items?.isNotEmpty() == true
        }
        // findViewHolderForAdapterPosition needs the row to be laid out in the list, unlike
        // item(), and returns null otherwise, which fails at the !!.
        val row = list!!.adapter!!.items.indexOfFirst { it.name == "Corner Cafe" }
        list!!.requireView().findViewById<RecyclerView>(R.id.recyclerSponsor).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        var sheet: SponsorDetailsFragment? = null
        // The sheet counts as ready once the activity's infoSheet holds a details fragment with a
        // created view.
        Flows.settle { sheet = sponsors.infoSheet as? SponsorDetailsFragment; sheet?.view != null }
        shot(sheet!!.requireDialog().window!!.decorView, "sponsor-details")

        // The catalog is fetched straight from the API, then passed to the screen as an intent
        // extra instead of being loaded by it.
        val poll = runBlocking { ApiClient.catalogApi().getCatalogContentsPage("POLL1", null, 48) }.body()!!.data!!
        val contents = Robolectric.buildActivity(CatalogContentsActivity::class.java,
            android.content.Intent(main, CatalogContentsActivity::class.java).putExtra("voting-catalog", poll)).setup().get()
        // A bare View stands in for the tapped row, since only the content item decides what
        // opens.
        contents.onItemClicked(poll.contents!!.first { it.contentId == "E2" }, View(main))
        val title = next(contents, CatalogContentDetailsActivity::class.java)
        shot(title, "poll-title")
    }

    /** The podcast player, the PDF reader with its bookmark list. */
    @Test
    fun playerAndReaderScreens() {
        Playback.signIn()
        Playback.borrow("A1")
        val podcast = Robolectric.buildActivity(PodcastDetailsActivity::class.java,
            android.content.Intent(Playback.app, PodcastDetailsActivity::class.java).putExtra("podcast-resume-id", "A1")).setup().get()
        val episodes = podcast.findViewById<RecyclerView>(R.id.recyclerEpisode)
        // Waits for at least two episode rows, because the next check measures the second one.
        shot(podcast, "podcast-details") { episodes.childCount >= 2 }
        val at = IntArray(2).also { episodes.getChildAt(1).getLocationInWindow(it) }
        // Index 1 of getLocationInWindow is the y offset, so the second row's bottom edge must fit
        // inside the window's height.
        assertTrue("the second episode is on screen", at[1] + episodes.getChildAt(1).height <= podcast.window.decorView.height)

        // The server's PDF generator is not public, so it is reached by reflection and invoked
        // with a null receiver as a static method.
        val bytes = Class.forName("backend.ContentFiles").getDeclaredMethod("pdf", String::class.java)
            .apply { isAccessible = true }.invoke(null, "Seed PDF") as ByteArray
        // The PDF is written into the app's own files directory, and the reader is given a file
        // URI to it.
        val file = java.io.File(Playback.app.filesDir, "book-1.pdf").apply { writeBytes(bytes) }
        // A plain activity only serves to launch the reader, so next can read the intent it
        // started.
        val cover = Robolectric.buildActivity(Activity::class.java).setup().get()
        PdfLaunchConfig(PdfLaunchConfig.Builder(cover).also {
            it.fileUri = android.net.Uri.fromFile(file)
            it.bookId = "book-1"
            // expireDate is in epoch seconds, set one hour ahead; for example, 1,700,000,000,000
            // ms becomes 1,700,000,000 + 3600.
            it.expireDate = System.currentTimeMillis() / 1000 + 3600
        }).launch()
        val pdf = next(cover, PdfActivity::class.java)
        shot(pdf, "pdf") { pdf.isLoaded }
        pdf.findViewById<View>(R.id.btnBookmark).performClick()
        // Waits until the tap has stored a bookmark page, so the list has a row to show.
        Flows.settle { pdf.bookmarkPages.isNotEmpty() }
        pdf.findViewById<View>(R.id.btnBookmarkList).performClick()
        // The bookmark list is started for a result, so its intent comes from
        // nextStartedActivityForResult.
        val marks = Robolectric.buildActivity(PdfBookmarkActivity::class.java, shadowOf(pdf).nextStartedActivityForResult.intent).setup().get()
        val rows = marks.findViewById<RecyclerView>(R.id.recyclerBookmark)
        shot(marks, "pdf-bookmarks") { rows.childCount > 0 }
    }

    /** A loan's choices on the bookshelf (long press) and the reading-goal sheet. */
    @Test
    fun loanDialogs() {
        Playback.signIn()
        // Clears AppDatabase's cached static instance by reflection, so this test does not reuse a
        // database held from an earlier test.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val vm = ContentDetailsViewModel()
        // Runs the license-add job for E4 on the IO dispatcher inside the view model's scope, as
        // the details screen would.
        vm.viewModelScope.launch(Dispatchers.IO) { contentLicenseAddJob("E4", LicenseType.RENT, vm) }
        // A lambda, so each settle round queries the current license from the database again.
        val shelf = { runBlocking(Dispatchers.IO) { AppDatabase.instanceProvider.getInstance(Playback.app, CoroutineScope(Dispatchers.IO)).licenseDao().getCurrent() } }
        Flows.settle { shelf()?.contentId == "E4" }
        val main = main()
        // Opening the bookshelf tab makes the container fragment show the member's books.
        main.findViewById<BottomNavViewDayNight>(R.id.bottomNav).selectedItemId = R.id.menu_bookshelf
        val home = { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager }
        var books: RecyclerView? = null
        Flows.settle { books = main.findViewById(R.id.memberBooksRecycler); (books?.adapter?.itemCount ?: 0) > 0 }
        item(books!!).findViewById<View>(R.id.imgCover).performLongClick()
        // The dialogs are tagged in the container fragment's child manager, so home() looks there
        // and not in the activity's manager.
        Flows.settle { (home().findFragmentByTag("license-choice") as? DialogFragment)?.view != null }
        val choice = (home().findFragmentByTag("license-choice") as DialogFragment).requireDialog()
        shot(choice.window!!.decorView, "loan-choices")
        // Every text shown in the choice dialog must be non-blank; the message lists them all on
        // failure.
        assertTrue(texts(choice.window!!.decorView).toString(), texts(choice.window!!.decorView).all { it.isNotBlank() })
        choice.dismiss()

        main.findViewById<View>(R.id.statsText).performClick()
        // Elvis binds more tightly than comparison, so this reads (childCount ?: 0) > 0 and waits
        // until the goal list has rows.
        Flows.settle { (home().findFragmentByTag("reading-goal") as? DialogFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
        val goal = (home().findFragmentByTag("reading-goal") as DialogFragment).requireDialog()
        shot(goal.window!!.decorView, "reading-goal")
        // The goal list must have a measured height inside the sheet.
        assertTrue(goal.findViewById<RecyclerView>(R.id.recyclerView).height > 0)
    }
}
