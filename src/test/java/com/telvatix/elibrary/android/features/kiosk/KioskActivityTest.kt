package com.telvatix.elibrary.android.features.kiosk

import com.telvatix.elibrary.android.RoutingActivity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.content2.ContentModel
import app.kiosk2.KioskQrCodeFragment
import app.kiosk3.BookDetailDialog
import app.kiosk3.CategoryFilterDialogFragment
import app.kiosk3.DashboardFragment
import app.kiosk3.DashboardFragment2
import app.kiosk3.KioskAdapter
import app.kiosk3.KioskCategoryAdapter
import app.kiosk3.KioskCategoryFragment
import app.kiosk3.KioskContentFragment
import app.kiosk3.KioskDashboardFragment
import app.kiosk3.KioskFreeFragment
import app.kiosk3.KioskHomeFragment
import app.kiosk3.KioskLibraryFragment
import app.kiosk3.KioskPrivateFragment
import app.kiosk3.KioskSearchFragment
import app.kiosk3.SortingDialogFragment
import app.session.SessionPrefs
import backend.BackendServer
import com.google.gson.JsonParser
import com.telvatix.elibrary.android.ElibraryApplication
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.login.LoginActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Kiosk mode: the kiosk account typed on the sign-in screen, then taps, against
 * the backend replacement. Screens go to target/screens (or the screens.dir property).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ElibraryApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KioskActivityTest {

    /** This test's own server (Flows.port would start another). */
    private var port = 0

    @Before
    fun signedOut() {
        SessionPrefs.prefs.edit().clear().commit()
        port = Flows.fresh()
    }

    @After
    fun stop() = BackendServer.stop()

    /** The kiosk account typed on the sign-in screen; the start that the sign-in makes. */
    private fun signIn(): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.editUsername).setText("kiosk@citylib.example")
        login.findViewById<EditText>(R.id.editPassword).setText("kiosk123")
        login.findViewById<View>(R.id.btnLogin).performClick()
        val next = Flows.nextStarted(login)!!
        assertEquals(KioskActivity::class.java.name, next.component!!.className)
        return next
    }

    /** Once the kiosk account has signed in, the next start goes straight to the kiosk. */
    @Test
    fun theNextStartRoutesTheKioskAccountToTheKiosk() {
        signIn()
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().get()
        assertEquals(KioskActivity::class.java.name, Flows.nextStarted(routing)?.component?.className)
    }

    private fun signInKiosk(): KioskActivity {
        val kiosk = Robolectric.buildActivity(KioskActivity::class.java, signIn()).setup().visible().get()
        // Each answer of the start (home, free, private sections) shows the library afresh.
        Flows.settle { kiosk.kioskVm.contentState.value != null }
        Flows.settle { (homeList(kiosk)?.adapter as? KioskAdapter)?.sections?.isNotEmpty() == true && homeRow(kiosk, 0) != null }
        return kiosk
    }

    private fun library(kiosk: KioskActivity) = kiosk.currentFragment as? KioskLibraryFragment

    private fun homeList(kiosk: KioskActivity) = (library(kiosk)?.currentFragment as? KioskHomeFragment)?.binding?.recyclerView

    private fun homeRow(kiosk: KioskActivity, position: Int): View? =
        homeList(kiosk)?.findViewHolderForAdapterPosition(position)?.itemView

    /** The home's section row at [position], scrolled to. */
    private fun scrolledTo(kiosk: KioskActivity, position: Int): View {
        homeList(kiosk)!!.scrollToPosition(position)
        Flows.settle { homeRow(kiosk, position) != null }
        return homeRow(kiosk, position)!!
    }

    private fun tap(kiosk: KioskActivity, id: Int) = kiosk.findViewById<View>(id).performClick()

    /** The list of the kiosk's own content page (the filter bar's child). */
    private fun listed(kiosk: KioskActivity): List<ContentModel>? =
        ((kiosk.currentFragment as? KioskContentFragment)?.childFragmentManager?.findFragmentById(R.id.fragmentContainer)
            as? app.kiosk.KioskContentFragment)?.adapter?.items?.toList()

    /** Waits for the content page's list to show [ids] (in any order). */
    private fun listsExactly(kiosk: KioskActivity, vararg ids: String) {
        Flows.settle { listed(kiosk)?.map { it.contentId }?.toSet() == ids.toSet() }
        assertEquals(ids.toSet(), listed(kiosk)?.map { it.contentId }?.toSet())
    }

    /** A loan made by a member on another device, [daysAgo] days before now on the service's clock. */
    private fun borrow(user: String, password: String, contentId: String, daysAgo: Int = 0) =
        byMember(user, password, "store/licenses", """{"contentUID":"$contentId"}""", daysAgo)

    /** [json] posted to [path] by a member signed in on another device, [daysAgo] days before now on the service's clock. */
    private fun byMember(user: String, password: String, path: String, json: String = "{}", daysAgo: Int = 0) {
        val lib = BackendServer.library()
        lib.clockOffset = -daysAgo * 86_400_000L
        val post = { path: String, json: String, token: String ->
            OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:$port/$path").header("deviceuid", "phone-$user")
                .header("Authorization", token).post(json.toRequestBody("application/json".toMediaType())).build()).execute()
        }
        val token = JsonParser.parseString(post("signin/password", """{"userID":"$user","password":"$password"}""", "").body!!.string())
            .asJsonObject["data"].asJsonObject["userToken"].asString
        val done = post(path, json, token)
        assertTrue(done.body!!.string(), done.isSuccessful)
        lib.clockOffset = 0
    }

    @Test
    fun kioskSignInShowsTheHomeSectionsAndEachLibraryTab() {
        val kiosk = signInKiosk()
        val titles = (0..4).map { scrolledTo(kiosk, it).findViewById<TextView>(R.id.txtSectionTitle).text.toString() }
        homeList(kiosk)!!.scrollToPosition(0)
        Flows.settle { false }
        assertEquals(listOf("New releases", "Most borrowed", "Categories", "Sponsors", "Sets"), titles)
        Flows.screenshot(kiosk, "kiosk-home")

        tap(kiosk, R.id.radioTabCategory)
        val categories = { library(kiosk)?.currentFragment as? KioskCategoryFragment }
        val tile = { categories()?.binding?.recyclerView?.findViewHolderForAdapterPosition(1)?.itemView }
        Flows.settle { tile() != null }
        assertEquals("Science", tile()!!.findViewById<TextView>(R.id.txtCategoryName).text.toString())
        // Only the categories of e-books, the kiosk's lists: no podcast or video category.
        assertEquals(listOf("Novels", "Science"), (categories()!!.binding!!.recyclerView.adapter as KioskCategoryAdapter).items.map { it.categoryName })
        Flows.screenshot(kiosk, "kiosk-categories")
        tap(kiosk, R.id.radioTabFree)
        Flows.settle { (library(kiosk)?.currentFragment as? KioskFreeFragment)?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        Flows.screenshot(kiosk, "kiosk-free")
        tap(kiosk, R.id.radioTabPrivate)
        Flows.settle { (library(kiosk)?.currentFragment as? KioskPrivateFragment)?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        Flows.screenshot(kiosk, "kiosk-private")
        tap(kiosk, R.id.radioTabCategory)
        Flows.settle { tile() != null }

        // A category tile opens the list of that category; the checked Library tab leads back home.
        tile()!!.performClick()
        listsExactly(kiosk, "E2", "E3")
        tap(kiosk, R.id.radioNavLibrary)
        Flows.settle { homeRow(kiosk, 0) != null }
        assertNotNull(homeRow(kiosk, 0))
    }

    /** Section rows scrolled away and back, and so bound again, keep one pager decoration each. */
    @Test
    fun scrolledSectionRowsKeepOnePagerDecorationEach() {
        val kiosk = signInKiosk()
        val list = homeList(kiosk)!!
        repeat(2) { for (dy in listOf(1, -1)) repeat(8) { list.scrollBy(0, dy * list.height / 2); Flows.settle { true } } }
        val pagers = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.recyclerSection) }
        assertEquals(pagers.map { 1 }, pagers.map { it.itemDecorationCount })
    }

    /** A pull down on the home reloads the library, each section's answer shown afresh. */
    @Test
    fun pullingTheHomeDownReloadsTheLibrary() {
        val kiosk = signInKiosk()
        val before = library(kiosk)
        val shown = kiosk.kioskVm.contentState.value
        val pull = homeList(kiosk)!!.parent as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The home's answer shows a new library before the last (private) answer ends the old home's refresh.
        Flows.settle { library(kiosk) !== before && kiosk.kioskVm.contentState.value !== shown && homeRow(kiosk, 0) != null }
        assertTrue("the private sections' answer is shown", kiosk.kioskVm.contentState.value !== shown && homeRow(kiosk, 0) != null)
    }

    @Test
    fun theCategorySectionAndTheFilterBarFilterTheList() {
        borrow("reader@example.com", "secret1", "E1")
        val kiosk = signInKiosk()
        val section = scrolledTo(kiosk, 2).findViewById<RecyclerView>(R.id.recyclerSection)
        Flows.settle { section.findViewHolderForAdapterPosition(0) != null }
        val novels = section.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Novels", novels.findViewById<TextView>(R.id.txtCategoryName).text.toString())
        novels.performClick()
        listsExactly(kiosk, "E1", "E7", "E4")
        Flows.screenshot(kiosk, "kiosk-list")

        // The category button opens the dialog of the kiosk's categories by name.
        tap(kiosk, R.id.categoryBtn)
        val dialog = { kiosk.currentFragment!!.childFragmentManager.findFragmentByTag("SortingCategoryDialog") as? CategoryFilterDialogFragment }
        Flows.settle { dialog()?.binding != null }
        val science = dialog()!!.binding!!.cat11
        assertEquals("Science", science.text.toString())
        Flows.screenshot(dialog()!!.requireDialog().window!!.decorView, "kiosk-category-dialog")
        science.performClick()
        listsExactly(kiosk, "E2", "E3")

        tap(kiosk, R.id.categoryBtn)
        Flows.settle { dialog()?.binding != null }
        dialog()!!.binding!!.cat1.performClick()
        listsExactly(kiosk, "E1", "E7", "E4")
        // Available only leaves out the novel on loan; show all brings it back.
        tap(kiosk, R.id.rentBtn)
        listsExactly(kiosk, "E7", "E4")
        tap(kiosk, R.id.showAllBtn)
        listsExactly(kiosk, "E1", "E7", "E4")
        tap(kiosk, R.id.sortBtn)
        val sort = { kiosk.supportFragmentManager.findFragmentByTag(SortingDialogFragment::class.java.simpleName) as? SortingDialogFragment }
        Flows.settle { (sort()?.view?.width ?: 0) > 0 }
        Flows.screenshot(sort()!!.requireDialog().window!!.decorView, "kiosk-sort-dialog")
        sort()!!.dismiss()
        tap(kiosk, R.id.resetBtn)
        listsExactly(kiosk, "E1", "E2", "E3", "E7", "E4")
    }

    @Test
    fun eachSectionsSeeMoreListsItsOwnContents() {
        borrow("reader@example.com", "secret1", "E4")
        borrow("second@example.com", "secret2", "E4")
        borrow("second@example.com", "secret2", "E2")
        val kiosk = signInKiosk()
        // New releases: the kiosk's own list, the newest first; the Library tab leads back home.
        scrolledTo(kiosk, 0).findViewById<View>(R.id.btnSeeMore).performClick()
        Flows.settle { listed(kiosk)?.size == 5 }
        assertEquals(listOf("E4", "E1", "E2", "E3", "E7"), listed(kiosk)?.map { it.contentId })
        tap(kiosk, R.id.radioNavLibrary)
        Flows.settle { homeRow(kiosk, 0) != null }
        val seeMore = { row: Int ->
            scrolledTo(kiosk, row).findViewById<View>(R.id.btnSeeMore).performClick()
            shadowOf(kiosk).nextStartedActivity
        }
        val trend = seeMore(1)
        assertEquals("Trend", trend.getStringExtra("content-list-page-type"))
        val list = Robolectric.buildActivity(KioskContentListActivity::class.java, trend).setup().visible().get()
        val rows = { (list.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as app.kiosk.KioskContentFragment).adapter?.items?.map { it.contentId } }
        Flows.settle { rows()?.size == 4 }
        assertEquals(listOf("E4", "E2"), rows()!!.take(2))
        Flows.settle { false }
        Flows.screenshot(list, "kiosk-see-more-trend")

        val sponsors = seeMore(3)
        assertEquals(listOf("Riverside Bank"), ArrayList(sponsors.getParcelableArrayListExtra<ContentModel>("initial-contents")!!).map { it.title })
        val sets = seeMore(4)
        assertEquals(listOf("Harbour Monthly", "Morning Paper"), ArrayList(sets.getParcelableArrayListExtra<ContentModel>("initial-contents")!!).map { it.categoryName })
        val shown = Robolectric.buildActivity(KioskContentListActivity::class.java, sets).setup().get()
        val setRows = { (shown.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as app.kiosk.KioskContentFragment).adapter?.items?.map { it.categoryName } }
        Flows.settle { setRows()?.size == 2 }
        assertEquals(listOf("Harbour Monthly", "Morning Paper"), setRows())
    }

    @Test
    fun searchFindsASeedTitle() {
        val kiosk = signInKiosk()
        tap(kiosk, R.id.radioNavSearch)
        Flows.settle { kiosk.currentFragment is KioskSearchFragment }
        val search = kiosk.currentFragment as KioskSearchFragment
        search.binding!!.editTextTop.setText("Harbour")
        search.binding!!.editTextTop.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        Flows.settle { (search.binding!!.recyclerEbookSection.adapter?.itemCount ?: 0) > 0 }
        Flows.screenshot(kiosk, "kiosk-search")
        assertTrue((search.binding!!.recyclerEbookSection.adapter?.itemCount ?: 0) > 0)
    }

    /** Search opens, without popular keywords, on a kiosk started while the service is out of reach. */
    @Test
    fun searchOpensWithoutPopularKeywords() {
        val start = signIn()
        BackendServer.stop()
        val kiosk = Robolectric.buildActivity(KioskActivity::class.java, start).setup().visible().get()
        Flows.settle { kiosk.kioskVm.comicList.value != null }
        tap(kiosk, R.id.radioNavSearch)
        Flows.settle { (kiosk.currentFragment as? KioskSearchFragment)?.view != null }
        assertEquals(View.GONE, (kiosk.currentFragment as KioskSearchFragment).binding!!.popularSearchSection.visibility)
    }

    @Test
    fun tappedBookOpensTheDetailDialog() {
        val kiosk = signInKiosk()
        val section = homeRow(kiosk, 0)!!.findViewById<RecyclerView>(R.id.recyclerSection)
        Flows.settle { section.findViewHolderForAdapterPosition(0) != null }
        section.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = { kiosk.supportFragmentManager.findFragmentByTag(BookDetailDialog::class.java.simpleName) as? BookDetailDialog }
        Flows.settle { dialog()?.view?.findViewById<TextView>(R.id.txtTitle)?.text?.isNotEmpty() == true }
        Flows.screenshot(dialog()!!.requireDialog().window!!.decorView, "kiosk-book-details")
        // Each count over its caption.
        val counts = Flows.texts(dialog()!!.requireView().findViewById(R.id.groupStatus)).chunked(2)
        assertEquals(listOf("Copies", "Available", "Borrowed", "Queue"), counts.map { it[1] })
        assertTrue(counts.toString(), counts.all { it[0].toIntOrNull() != null })
    }

    @Test
    fun dashboardAllTimeCountsEveryLoan() {
        borrow("reader@example.com", "secret1", "E4", daysAgo = 200)
        borrow("reader@example.com", "secret1", "E2")
        borrow("second@example.com", "secret2", "E4")
        borrow("joiner@example.com", "secret5", "E1")
        borrow("second@example.com", "secret2", "E2")
        // Loans of other kinds: City Library's own video and a magazine.
        borrow("joiner@example.com", "secret5", "V1")
        borrow("second@example.com", "secret2", "G1")
        // Two members wait for The Quiet Harbour (E1), one for Stars for Beginners (E2); two readings.
        byMember("reader@example.com", "secret1", "store/licenses/waiting/E1")
        byMember("second@example.com", "secret2", "store/licenses/waiting/E1")
        byMember("joiner@example.com", "secret5", "store/licenses/waiting/E2")
        val now = System.currentTimeMillis() / 1000
        byMember("reader@example.com", "secret1", "statistics", """{"readings":[{"contentUID":"E2","startDate":${now - 1800},"endDate":$now},""" +
            """{"contentUID":"E4","startDate":${now - 300},"endDate":$now}]}""")
        val kiosk = signInKiosk()
        tap(kiosk, R.id.radioNavDashboard)
        val page = { ((kiosk.currentFragment as? KioskDashboardFragment)?.currentFragment as? DashboardFragment2)?.view }
        val loans = { page()?.findViewById<TextView>(R.id.totalRent)?.text?.toString() }
        Flows.settle { loans() == "6" }
        assertEquals("6", loans())
        // The "E-books" block counts City Library's e-books alone, in each period: five titles, four on loan
        // (the video and the magazine left out), two free, three with a copy free.
        val ebooks = listOf("Titles" to "5", "On loan" to "4", "Free titles" to "2", "Available to borrow" to "3")
        val ebookCounts = { captioned(page()!!, R.id.nameList, R.id.authorization, R.id.freeContent, R.id.availableContent) }
        assertEquals(ebooks, ebookCounts())
        page()!!.findViewById<View>(R.id.all_time).performClick()
        Flows.settle { loans() == "7" }
        assertEquals("7", loans())
        assertEquals(ebooks, ebookCounts())
        Flows.settle { false }
        // Every waiting-list and reading-time row is laid out with its title and figure.
        assertEquals(listOf("The Quiet Harbour" to "2", "Stars for Beginners" to "1"), rows(page()!!, R.id.recyclerViewWaitingPopularity, R.id.booking))
        assertEquals(listOf("Stars for Beginners" to "1,800", "The Locked Study" to "300"), rows(page()!!, R.id.recyclerViewReadTime, R.id.readTime))
        // Every legend and trending row is laid out.
        for (id in listOf(R.id.recyclerViewPieChart, R.id.recyclerViewTrending)) {
            val list = page()!!.findViewById<RecyclerView>(id)
            assertTrue(list.adapter!!.itemCount > 1)
            assertEquals(list.adapter!!.itemCount, list.childCount)
        }
        val shown = drawnTall(page()!!, "kiosk-dashboard")
        // Each ranking under its heading, each resource count beside its caption.
        val texts = Flows.texts(shown)
        for (caption in listOf("Trending (loans)", "Waiting lists (members waiting)", "Most read (seconds)")) assertTrue(texts.toString(), caption in texts)

        // This library's tab (the month): captioned counts, loans on the trending rows, the titles waited for
        // with their queues, a colour per legend row, and no blank menu band on either tab.
        tap(kiosk, R.id.radioTabClient)
        val client = { ((kiosk.currentFragment as? KioskDashboardFragment)?.currentFragment as? DashboardFragment)?.view }
        Flows.settle { (client()?.findViewById<RecyclerView>(R.id.recyclerViewTrending)?.childCount ?: 0) > 0 }
        val own = drawnTall(client()!!, "kiosk-dashboard-client")
        assertEquals(listOf("Members" to "4", "Video titles" to "1", "Video copies" to "1", "Podcast titles" to "1", "Available to borrow" to "7"),
            captioned(own, R.id.clientNameList, R.id.clientVideoNameList, R.id.videoQuantity, R.id.clientPodcastNameList, R.id.clientAvailableNameList))
        assertEquals(listOf("Stars for Beginners" to "2", "The Quiet Harbour" to "1", "The Locked Study" to "1"),
            rows(own, R.id.recyclerViewTrending, R.id.readTime))
        assertEquals(listOf("The Quiet Harbour" to "2", "Stars for Beginners" to "1"), rows(own, R.id.recyclerViewWaitingPopularity, R.id.booking))
        val legend = own.findViewById<RecyclerView>(R.id.recyclerViewPieChart)
        val dots = (0 until legend.childCount).map { legend.getChildAt(it).findViewById<ImageView>(R.id.icon) }.map { icon ->
            Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888).also { icon.draw(Canvas(it)) }.getPixel(icon.width / 2, icon.height / 2)
        }
        assertTrue(dots.size > 2)
        assertEquals(dots.size, dots.toSet().size)
        for (view in listOf(shown, own)) for (panel in listOf(R.id.layoutPieChart, R.id.layoutTrending, R.id.layoutWaiting, R.id.layoutReadTime)) {
            assertEquals(0, view.findViewById<View>(panel).findViewById<View>(R.id.dropdown_menu).height)
        }
    }

    /** The title and the figure of each laid-out row of the list [id]. */
    private fun rows(page: View, id: Int, figure: Int): List<Pair<String, String>> {
        val list = page.findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.bookTitle).text.toString() to it.findViewById<TextView>(figure).text.toString()
        }
    }

    /** Each count of [ids] with the caption beside it. */
    private fun captioned(page: View, vararg ids: Int) = ids.map {
        val count = page.findViewById<TextView>(it)
        ((count.parent as ViewGroup).getChildAt(0) as TextView).text.toString() to count.text.toString()
    }

    /** The page drawn as tall as its scrolled content, to show it all. */
    private fun drawnTall(page: View, name: String): View {
        val scroll = page.findViewById<ViewGroup>(R.id.nestedScrollView)
        val tall = page.height - scroll.height + scroll.getChildAt(0).height
        page.measure(View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(tall, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, page.width, tall)
        Flows.screenshot(page, name)
        return page
    }

    @Test
    fun qrCodePageShowsTheQrImage() {
        val kiosk = signInKiosk()
        tap(kiosk, R.id.radioNavQrcode)
        Flows.settle { kiosk.currentFragment is KioskQrCodeFragment }
        Flows.screenshot(kiosk, "kiosk-qrcode")
        assertEquals(R.drawable.img_qrcode, kiosk.currentFragment!!.requireArguments().getInt("kiosk-qrcode-page-image"))
    }

    @Test
    fun twoBackPressesLeaveKioskModeForMainActivity() {
        val kiosk = signInKiosk()
        kiosk.onBackPressedDispatcher.onBackPressed()
        assertTrue(kiosk.loadingPending)
        kiosk.onBackPressedDispatcher.onBackPressed()
        val next: Intent = shadowOf(kiosk).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
