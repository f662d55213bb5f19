package com.telvatix.elibrary.android.features.library

import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import api.response.ContentsResponse
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import app.content2.ContentModel
import app.content.LicenseType
import app.events.SwipeRefreshListAdapter
import app.belnotra.openBookDetails
import app.subcategory.SubcategoryViewHolder
import app.model.SessionPrefsWriter
import app.request.SignInPasswordRequestBody
import bookdetails.BookDetailsFragment
import contributor.Contributor
import app.publisher.PublisherBookViewHolder
import app.search.SearchFragment
import app.search.SearchResultTabFragment
import app.search.SearchResultViewHolder
import app.category.CategoryFragment
import com.google.android.material.tabs.TabLayout
import app.library.LibraryFragment
import app.library.LibraryFragment2
import app.overview.OverviewFragment
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.custom.BottomNavViewDayNight
import com.telvatix.elibrary.android.features.books.AllBooksActivity
import com.telvatix.elibrary.android.features.contents.ContentListActivity
import com.telvatix.elibrary.android.features.library.category.CategoriesActivity
import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity
import com.telvatix.elibrary.android.features.library.client.subcategory.ClientSubcategoryActivity
import com.telvatix.elibrary.android.features.library.client.video.VideoListActivity
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity
import com.telvatix.elibrary.android.features.sets.SetContentsActivity
import com.telvatix.elibrary.android.features.sets.SetTypeActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.main.SignedIn
import com.telvatix.elibrary.android.features.main.SignedIn.nextStarted
import com.telvatix.elibrary.android.features.main.SignedIn.settle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.telvatix.elibrary.android.Flows
import backend.BackendServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The browsing lists through the app's screens and view models, against the
 * backend replacement, for reader@example.com signed in to the City Library, or for
 * student@uni.example in the University Reading Room, whose own (private) collection it is.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseListsTest {
    @Before
    fun signIn() = SignedIn.signIn()

    @After
    fun pageSize() = System.clearProperty("backend.page_size").let { }

    /** Scrolls [list] to its end, as a reader does, until [done]: its scroll listener asks for the next pages. */
    private fun scrollToEnd(list: RecyclerView, done: () -> Boolean) =
        settle { list.scrollToPosition(list.adapter!!.itemCount - 1); done() }

    /**
     * RoutingActivity sends the signed-in member to MainActivity, whose lists load once it has refreshed the
     * member's token (on a loaded machine that can take longer than one settle).
     */
    private fun main(): MainActivity = SignedIn.startMain().also { while (nextStarted() != null) Unit; settle { it.mainVm.refreshEvent.value != null } }

    private fun student() = SessionPrefsWriter.saveSession(runBlocking {
        ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "student1", "student@uni.example"))
    }.body()!!.data!!)

    /** The next screen the app starts, once its IO work is done. */
    private fun opened(): Intent {
        settle { shadowOf(SignedIn.app).peekNextStartedActivity() != null }
        return nextStarted()!!
    }

    /** Starts the screen that [intent] names and waits until its list [list] shows something. */
    private fun <A : AppCompatActivity> screen(type: Class<A>, intent: Intent, list: Int): RecyclerView {
        assertEquals(type.name, intent.component!!.className)
        val recycler = Robolectric.buildActivity(type, intent).setup().get().findViewById<RecyclerView>(list)
        settle { recycler.adapter!!.itemCount > 0 }
        return recycler
    }

    /**
     * Opens the library tab's page [page] (0 its homepage, 2 its Free page) and taps "See more" on
     * its section [title], as a reader does; returns the screen that this opens.
     */
    private fun seeMore(main: MainActivity, title: String, page: Int = 0): Intent {
        val library = libraryPage(main, page)
        return seeMore(title, R.id.txtSectionTitle) { sections(library) }
    }

    /** Taps "See more" on the section titled [title] (in its [label]) of the list that [list] finds, once it shows. */
    private fun seeMore(title: String, label: Int, list: () -> RecyclerView?): Intent {
        val section = Flows.row(list, label, title)
        assertEquals(View.VISIBLE, section.findViewById<View>(R.id.btnSeeMore).visibility)
        while (nextStarted() != null) Unit
        section.findViewById<View>(R.id.btnSeeMore).performClick()
        return opened()
    }

    /** The laid-out row [at] of [list], once the list shows it. */
    private fun shown(list: RecyclerView, at: Int = 0): RecyclerView.ViewHolder {
        settle { list.findViewHolderForAdapterPosition(at) != null }
        return list.findViewHolderForAdapterPosition(at)!!
    }

    /** The library tab's page [page] (0 its homepage, 1 its categories, 2 its Free page), once shown. */
    private fun libraryPage(main: MainActivity, page: Int): LibraryFragment {
        main.findViewById<BottomNavViewDayNight>(R.id.bottomNav).selectedItemId = R.id.menu_library
        settle { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view != null }
        val library = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as LibraryFragment
        library.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(page)!!.view.performClick()
        return library
    }

    private fun sections(library: LibraryFragment): RecyclerView? =
        library.childFragmentManager.fragments.firstOrNull { it.isResumed }?.view?.findViewById(R.id.recyclerOverview)

    /** Binds item [at] of [list] as the list does. */
    private fun item(list: RecyclerView, at: Int = 0): RecyclerView.ViewHolder {
        @Suppress("UNCHECKED_CAST") val a = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return a.createViewHolder(list, a.getItemViewType(at)).also { a.bindViewHolder(it, at) }
    }

    /** The titles that a list of book covers shows. */
    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { (item(list, it) as PublisherBookViewHolder).binding.txtBookTitle.text.toString() }

    /** Taps the item's cover (or the item) and returns the screen that it opens. */
    private fun tap(holder: RecyclerView.ViewHolder): Intent {
        while (nextStarted() != null) Unit
        (holder.itemView.findViewById<View>(R.id.imgCover)?.takeIf { it.hasOnClickListeners() } ?: holder.itemView).performClick()
        return opened()
    }

    /** The Quiet Harbour's details, opened from Main, once they have loaded. */
    private fun quietHarbour(): BookDetailsFragment {
        main().openBookDetails(ContentModel(contentId = "E1", contentType = "ebook"), listOf("E1"), null, LicenseType.RENT)
        val book = Robolectric.buildActivity(BookDetailsActivity::class.java, opened()).setup().get()
        var fragment: BookDetailsFragment? = null
        settle { fragment = book.supportFragmentManager.fragments.filterIsInstance<BookDetailsFragment>().firstOrNull { it.bookDetails != null }; fragment != null }
        return fragment!!
    }

    /** The title that a details screen (of [type]) is opened on. */
    private fun title(details: Intent, type: Class<*> = BookDetailsActivity::class.java, key: String = "key-content-details"): String? {
        assertEquals(type.name, details.component!!.className)
        return details.extras!!.getParcelable<ContentModel>(key)!!.title
    }

    /** The library tab's homepage and its Free page lay out their sections on a phone's screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun libraryTabAndItsFreePageShowTheirSections() {
        val main = main()
        for ((page, shown) in listOf(0 to "The Quiet Harbour", 2 to "Forest Walks")) {
            val library = libraryPage(main, page)
            fun list() = sections(library)
            fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
            settle { list()?.let { it.height > 0 && shown in texts(it) } == true }
            Flows.screenshot(main, "library-page-$page")
            assertTrue(texts(list()!!).toString(), list()!!.height > 0 && "New releases" in texts(list()!!) && shown in texts(list()!!))
        }
    }

    /** On the library tab's homepage a cover of New releases opens its details, a Categories tile its category. */
    @Test
    fun libraryTabsCoverOpensItsDetailsAndACategoryTileItsCategory() {
        val library = libraryPage(main(), 0)
        val covers = Flows.views(Flows.row({ sections(library) }, R.id.txtSectionTitle, "New releases")).filterIsInstance<RecyclerView>().first()
        @Suppress("UNCHECKED_CAST") val newest = (covers.adapter as SwipeRefreshListAdapter<ContentModel>).items[0].title
        assertEquals(newest, title(tap(shown(covers))))
        val tiles = Flows.views(Flows.row({ sections(library) }, R.id.txtSectionTitle, "Categories")).filterIsInstance<RecyclerView>().first()
        val tile = shown(tiles).itemView
        val name = tile.findViewById<TextView>(R.id.txtCategoryName).text.toString()
        val category = tap(shown(tiles))
        assertEquals(name, category.getStringExtra("category-name"))
        screen(SubcategoryActivity::class.java, category, R.id.recyclerSubCategory)
    }

    /** City Library's Podcasts and Videos sections show what their See more lists. */
    @Test
    fun librarysPodcastAndVideoSectionsShowWhatTheirSeeMoreLists() {
        val library = libraryPage(main(), 0)
        for ((section, type) in listOf("Podcasts" to PodcastListActivity::class.java, "Videos" to VideoListActivity::class.java)) {
            val row = Flows.row({ sections(library) }, R.id.txtSectionTitle, section)
            val covers = Flows.views(row).filterIsInstance<RecyclerView>().first { it.isShown && it.adapter!!.itemCount > 0 }
            val texts = Flows.texts(covers)
            val opened = Robolectric.buildActivity(type, seeMore(section, R.id.txtSectionTitle) { sections(library) }).setup().get()
            val listed = if (opened is PodcastListActivity) opened.podcastListVm.run { settle { podcasts.value != null && isLoading.value == false }; podcasts.value!!.map { it.title } }
                else (opened as VideoListActivity).videoListVm.run { settle { videos.value != null && loading.value == false }; videos.value!!.map { it.title } }
            assertEquals(covers.adapter!!.itemCount, listed.size)
            assertTrue("$texts $listed", listed.isNotEmpty() && texts.containsAll(listed))
        }
    }

    @Test
    fun searchTabFindsAWordOfASeedTitleOpensItAndShowsTheEmptyStateForNonsense() {
        val main = main()
        main.findViewById<BottomNavViewDayNight>(R.id.bottomNav).selectedItemId = R.id.menu_search
        settle { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SearchFragment }
        val search = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchFragment

        fun searchFor(word: String): SearchResultTabFragment {
            search.binding!!.editSearchKeyword.setText(word)
            search.binding!!.btnSearch.performClick()
            var tab: SearchResultTabFragment? = null
            settle {
                tab = search.resultFragment?.childFragmentManager?.fragments
                    ?.filterIsInstance<SearchResultTabFragment>()?.firstOrNull { it.licenseType == "Rent" && it.isResumed }
                tab?.results != null
            }
            return tab!!
        }

        val none = searchFor("qqzzxx")
        assertTrue(none.results!!.isEmpty())
        assertEquals(0, none.requireView().findViewById<RecyclerView>(R.id.recyclerSearchResult).adapter!!.itemCount)
        assertEquals(View.VISIBLE, none.requireView().findViewById<View>(R.id.rootPlaceholder).visibility)

        val found = searchFor("Harbour")
        assertTrue(found.results!!.map { it.title }.toString(), "The Quiet Harbour" in found.results!!.map { it.title })
        val grid = found.requireView().findViewById<RecyclerView>(R.id.recyclerSearchResult)
        assertEquals(found.results!!.size, grid.adapter!!.itemCount)
        assertEquals(View.GONE, found.requireView().findViewById<View>(R.id.rootPlaceholder).visibility)
        while (nextStarted() != null) Unit
        val at = found.results!!.indexOfFirst { it.title == "The Quiet Harbour" }
        (item(grid, at) as SearchResultViewHolder).binding.cover.performClick()
        assertEquals("The Quiet Harbour", title(opened()))
    }

    @Test
    fun allBooksScreenPagesOnScrollThroughTheLibrarysEbooksAndOpensOne() {
        val all = runBlocking { ApiClient.storeApi().getContents("ebook", null) }.body()!!.data!!.ebooks!!.map { it?.toContentInfo()?.title }
        System.setProperty("backend.page_size", "2")
        try {
            // The library's "all e-books" list from the homepage's newest: its first page, then the screen that pages on.
            val opened = seeMore(main(), "New releases")
            assertEquals(2, opened.extras!!.getParcelable<ContentsResponse>("all-books")!!.ebooks!!.size)
            val screen = Robolectric.buildActivity(AllBooksActivity::class.java, opened).setup().get()
            val grid = screen.findViewById<RecyclerView>(R.id.recyclerAllBooks)
            settle {
                grid.scrollToPosition(grid.adapter!!.itemCount - 1)
                screen.allBooksVm.isLoading.value == false && screen.allBooksVm.errorMessage.value == null
            }
            val shown = (0 until grid.adapter!!.itemCount).map { screen.allBooksVm.books.value!![it]?.title }
            assertEquals(all, shown)
            assertTrue(all.toString(), "The Quiet Harbour" in all && "Binding a Book" !in all)

            assertEquals(all[0], title(tap(item(grid))))
        } finally {
            System.clearProperty("backend.page_size")
        }
    }

    @Test
    fun rentableSectionOpensTheContentListWhichPagesOnScrollAndOpensOne() {
        val all = runBlocking { ApiClient.storeApi().getRentAbleContents(48, null) }.body()!!.data!!.ebooks!!.map { it?.title }
        System.setProperty("backend.page_size", "2")
        val list = screen(ContentListActivity::class.java, seeMore(main(), "Ready to borrow"), R.id.recyclerView)
        @Suppress("UNCHECKED_CAST") val shown = (list.adapter as SwipeRefreshListAdapter<ContentModel>).items
        assertEquals(2, shown.size)
        val vm = (list.context as ContentListActivity).contentsViewModel!!
        // A reader drags at the list's end and lets go, page after page: each change of the list's scroll state
        // there has its scroll listener ask for the next page, which arrives before the hand moves again.
        var t = SystemClock.uptimeMillis()
        for (i in 0 until 10) {
            if (vm.contentTitle.value.isNullOrEmpty()) break
            list.scrollToPosition(shown.size - 1)
            settle { true }
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
                val size = shown.size
                val asks = action != MotionEvent.ACTION_DOWN && !list.canScrollVertically(1) && !vm.contentTitle.value.isNullOrEmpty()
                t += 1000
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
                if (asks) settle { shown.size > size && vm.isLoading.value == false }
            }
        }
        assertEquals(all, shown.map { it.title })
        assertTrue(all.toString(), all.size > 2)
        assertEquals(all[0], title(tap(item(list))))
    }

    /** A short screen, so that a set's first page of two issues reaches past its end and can be scrolled. */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    fun libraryTabsMagazineSectionOpensItsSetsThenASetsIssuesWhichPageOnScrollThenAnIssue() {
        System.setProperty("backend.page_size", "2")
        val sets = screen(SetTypeActivity::class.java, seeMore(main(), "Magazines and papers"), R.id.recyclerSet)
        assertEquals(1, sets.adapter!!.itemCount)
        val issues = screen(SetContentsActivity::class.java, tap(item(sets)), R.id.recyclerSet)
        assertEquals(2, issues.adapter!!.itemCount)
        // The first page has landed (its key kept) before the reader scrolls on.
        settle { (issues.context as SetContentsActivity).setContentsVm.loading.value == false }
        settle { issues.scrollBy(0, 100); issues.adapter!!.itemCount == 3 }
        val shown = (0 until 3).map { item(issues, it).itemView.findViewById<TextView>(R.id.txtBookTitle).text.toString() }
        assertEquals(listOf("Harbour Monthly, May", "Harbour Monthly, April", "Harbour Monthly, March"), shown)
        assertEquals("Harbour Monthly, May", title(tap(item(issues))))
    }

    @Test
    fun freeCategoriesOpenACategorysFreeBooksAndOneOfThem() {
        // The library tab's Free page, its "Categories" section.
        val intent = seeMore(main(), "Categories", page = 2)
        assertEquals(CategoriesActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(CategoriesActivity::class.java, intent).setup().get()
        val sections = page.findViewById<RecyclerView>(R.id.recyclerOverview)
        // The seed's free categories, Novels ("1") and Science ("2"), once their free books have loaded.
        settle { sections.adapter!!.itemCount > 0 && page.libraryVm.ebookStatusMap.value.orEmpty().keys.containsAll(listOf("1", "2")) }
        val categories = item(sections).itemView.findViewById<RecyclerView>(R.id.recyclerSection)
        assertEquals(2, categories.adapter!!.itemCount)
        @Suppress("UNCHECKED_CAST") val science = (categories.adapter as SwipeRefreshListAdapter<ContentModel>).items.indexOfFirst { it.categoryId == "2" }
        val subcategories = screen(SubcategoryActivity::class.java, tap(item(categories, science)), R.id.recyclerSubCategory)
        val books = (item(subcategories) as SubcategoryViewHolder).binding.recycler
        assertEquals(1, books.adapter!!.itemCount)
        assertEquals("Forest Walks", title(tap(item(books))))
    }

    /** The Categories pages of the home and library tabs show the library's categories, which open their subcategories and books. */
    @Test
    fun categoriesPagesShowTheLibrarysCategoriesAndOpenASubcategoryAndItsBook() {
        // The university's own e-books in two categories: Novels (The Locked Study, here its own) and Science.
        Flows.fresh()
        BackendServer.library().content("E4").clientUID = "C2"
        student()
        val main = main()
        fun page(host: androidx.fragment.app.Fragment) =
            host.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().firstOrNull { it.isResumed }?.binding?.recyclerCategorySection
        /** The tiles of the section [type], every one of them laid out side by side on the screen. */
        fun tiles(host: androidx.fragment.app.Fragment, type: String): List<RecyclerView.ViewHolder> {
            val row = Flows.views(Flows.row({ page(host) }, R.id.label, type)).filterIsInstance<RecyclerView>().first()
            settle { row.childCount == row.adapter!!.itemCount }
            val tiles = (0 until row.adapter!!.itemCount).map { row.findViewHolderForAdapterPosition(it)!! }
            assertTrue(tiles.zipWithNext().all { (a, b) -> a.itemView.right <= b.itemView.left } && tiles.last().itemView.right <= row.width)
            return tiles
        }
        // The home tab's second page, then the library tab's: the library's own categories, one section per content type.
        val store = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        settle { store.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick(); page(store) != null }
        settle { (page(store)?.adapter?.itemCount ?: 0) > 0 }
        val ebooks = tiles(store, "E-books")
        assertEquals(listOf("Novels", "Science"), ebooks.map { it.itemView.findViewById<TextView>(R.id.text).text.toString() })
        Flows.screenshot(main, "home-categories")
        val sections = screen(ClientSubcategoryActivity::class.java, tap(ebooks[1]), R.id.recyclerSubCategory)
        val books = (shown(sections) as SubcategoryViewHolder).binding.recycler
        assertEquals(listOf("Campus Handbook"), titles(books))
        assertEquals("Campus Handbook", title(tap(shown(books))))

        val library = libraryPage(main(), 1)
        assertEquals(listOf(2, 1, 1), listOf("E-books", "Podcasts", "Videos").map { tiles(library, it).size })
        Flows.screenshot(library.requireActivity(), "library-categories")
    }

    /** A library whose own contents are podcasts alone: the home tab's Categories page shows its one section as a grid of tiles. */
    @Test
    fun aLibraryOfPodcastsAloneShowsItsCategoriesAsAGrid() {
        Flows.fresh()
        listOf("E5", "E6", "V2", "V3").forEach { BackendServer.library().content(it).clientUID = "C1" }
        student()
        val store = main().supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        fun page() = store.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().firstOrNull { it.isResumed }?.binding
        settle { store.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick(); page() != null }
        val grid = page()!!.recyclerView
        settle { grid.childCount > 0 }
        assertEquals(listOf("Talks"), Flows.texts(grid).filter { it.isNotEmpty() })
        Flows.screenshot(store.requireActivity(), "podcast-categories")
    }

    /** A pull down on the home tab's Categories page shows the new answer alone: one section as a grid, several as the section list. */
    @Test
    fun pullingTheCategoriesPageDownShowsOnlyTheNewSections() {
        Flows.fresh()
        student()
        val store = main().supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // The network up, as Android reports it to the app's network callback (a pull needs it).
        shadowOf(store.requireContext().getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        fun page() = store.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().firstOrNull { it.isResumed }?.binding
        fun shown() = Flows.texts(page()!!.getRoot()).filter { it.isNotEmpty() }
        /** The library's e-books and videos handed to the library [owner], then a pull down on the page. */
        fun pull(owner: String) {
            listOf("E5", "E6", "V2", "V3").forEach { BackendServer.library().content(it).clientUID = owner }
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(page()!!.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        settle { store.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick(); page() != null }
        settle { "E-books" in shown() }
        pull("C1")
        settle { page()!!.recyclerView.childCount > 0 }
        assertEquals(listOf("Talks"), shown())
        Flows.screenshot(store.requireActivity(), "categories-pulled-to-one-section")
        pull("C2")
        settle { "E-books" in shown() }
        assertEquals(emptyList<String>(), Flows.texts(page()!!.recyclerView))
    }

    @Test
    fun aBooksPublisherListsItsBooksPagesOnScrollAndOpensOne() {
        val all = runBlocking { ApiClient.storeApi().getPublisherContents("P1", null) }.body()!!.data!!.ebooks!!.map { it?.toContentInfo()?.title }
        System.setProperty("backend.page_size", "1")
        // The publisher's row in the book's contributors.
        quietHarbour().onItemClick(Contributor("Riverside Press", "P1", true, false, "Publisher", "publisher"))
        val grid = screen(PublisherBooksActivity::class.java, opened(), R.id.recyclerPublisherBooks)
        val vm = (grid.context as PublisherBooksActivity).publisherVm
        scrollToEnd(grid) { grid.adapter!!.itemCount == all.size && vm.creatorName.value == null && vm.loadingState.value == false }
        val shown = titles(grid)
        assertEquals(all, shown)
        assertTrue(shown.toString(), all.size > 2 && "The Locked Study" in shown && "Stars for Beginners" !in shown)
        assertEquals(shown[0], title(tap(item(grid))))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aBooksWriterListsTheirBooksAndOpensOne() {
        val all = runBlocking { ApiClient.storeApi().getWriterContents("101", 48, null) }.body()!!.data!!.ebooks!!.map { it?.toContentInfo()?.title }
        // The writer's row in the book's contributors.
        quietHarbour().onItemClick(Contributor("Mira Lane", "101", true, true, "Writer", "author"))
        val list = screen(ContentListActivity::class.java, opened(), R.id.recyclerView)
        Flows.screenshot(list.context as ContentListActivity, "writer-books")
        @Suppress("UNCHECKED_CAST") val shown = (list.adapter as SwipeRefreshListAdapter<ContentModel>).items.map { it.title }
        assertEquals(all, shown)
        assertTrue(shown.toString(), "The Quiet Harbour" in shown)
        assertEquals(shown[0], title(tap(item(list))))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun privateShelfListsTheLibrarysOwnEbooksPagesOnScrollAndOpensOne() {
        student()
        val main = main()
        System.setProperty("backend.page_size", "1")
        // The home tab's first page, the library's overview: "See more" on its newest e-books opens the shelf.
        val shelf = seeMore("New in University Reading Room", R.id.txtTitle) {
            main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.childFragmentManager?.fragments.orEmpty()
                .firstOrNull { it is OverviewFragment && it.isResumed }?.view?.findViewById(R.id.recyclerOverview)
        }
        val grid = screen(NorroVanActivity::class.java, shelf, R.id.recyclerNorroVan)
        scrollToEnd(grid) { grid.adapter!!.itemCount >= 2 }
        Flows.screenshot(grid.context as NorroVanActivity, "private-shelf")
        assertEquals(listOf("Campus Handbook", "Lab Notebook"), titles(grid))
        assertEquals("Campus Handbook", title(tap(item(grid))))
    }

    @Test
    fun podcastCatalogueListsTheLibrarysOwnPodcastsPagesOnScrollAndOpensOne() {
        student()
        System.setProperty("backend.page_size", "1")
        val podcasts = screen(PodcastListActivity::class.java, seeMore(main(), "Podcasts"), R.id.recyclerVideoList)
        val vm = (podcasts.context as PodcastListActivity).podcastListVm
        scrollToEnd(podcasts) { vm.header.value == null && vm.isLoading.value == false }
        assertEquals(listOf("Campus Radio", "Campus Talks"), vm.podcasts.value!!.map { it.title })
        assertEquals(2, podcasts.adapter!!.itemCount)
        assertEquals("Campus Radio", title(tap(item(podcasts)), PodcastDetailsActivity::class.java, "podcast-init-data"))
    }

    @Test
    fun videoCatalogueListsTheLibrarysOwnVideosPagesOnScrollAndOpensOne() {
        student()
        System.setProperty("backend.page_size", "1")
        val videos = screen(VideoListActivity::class.java, seeMore(main(), "Videos"), R.id.recyclerView)
        val vm = (videos.context as VideoListActivity).videoListVm
        scrollToEnd(videos) { vm.category.value == null && vm.loading.value == false }
        assertEquals(listOf("Lab Safety", "Lab Tour"), vm.videos.value!!.map { it.title })
        assertEquals(2, videos.adapter!!.itemCount)
        assertEquals("Lab Safety", title(tap(item(videos)), VideoDetailsActivity::class.java))
    }
}
