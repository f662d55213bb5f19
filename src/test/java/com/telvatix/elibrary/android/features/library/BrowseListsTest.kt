package com.telvatix.elibrary.android.features.library

import android.view.View
import api.response.ContentsResponse
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.content2.ContentModel
import app.library.ListBooksFetch
import app.main.RentResponseHandler
import app.publisher.PublisherBookViewHolder
import app.publisher.PublisherBooksAdapter
import app.search.SearchFragment
import app.search.SearchResultAdapter
import app.search.SearchResultTabFragment
import app.search.SearchResultViewHolder
import app.setcontents.SetContentsViewModel
import app.setcontents.listAllSets
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.RoutingActivity
import com.telvatix.elibrary.android.custom.BottomNavViewDayNight
import com.telvatix.elibrary.android.features.books.AllBooksActivity
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.main.SignedIn
import com.telvatix.elibrary.android.features.main.SignedIn.nextStarted
import com.telvatix.elibrary.android.features.main.SignedIn.settle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The browsing lists (jobs 29, 30, 33) through the app's screens and view models, against the
 * backend replacement, for reader@example.com signed in to the City Library.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseListsTest {
    @Before
    fun signIn() = SignedIn.signIn()

    /** RoutingActivity sends the signed-in member to MainActivity. */
    private fun main(): MainActivity {
        Robolectric.buildActivity(RoutingActivity::class.java).setup()
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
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
        val results = grid.adapter as SearchResultAdapter
        val item = results.createViewHolder(grid, results.getItemViewType(at)).also { results.bindViewHolder(it, at) }
        (item as SearchResultViewHolder).binding.cover.performClick()
        settle { shadowOf(SignedIn.app).peekNextStartedActivity() != null }
        val details = nextStarted()!!
        assertEquals(BookDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("The Quiet Harbour", details.extras!!.getParcelable<ContentModel>("key-content-details")!!.title)
    }

    @Test
    fun allBooksScreenPagesOnScrollThroughTheLibrarysEbooksAndOpensOne() {
        val all = runBlocking { ApiClient.storeApi().getContents("ebook", null) }.body()!!.data!!.ebooks!!.map { it?.toContentInfo()?.title }
        System.setProperty("backend.page_size", "2")
        try {
            val main = main()
            // The library's "all e-books" list: its first page, then the screen that pages on.
            main.libraryVm.viewModelScope.launch(Dispatchers.IO) { ListBooksFetch(main.libraryVm)() }
            settle { main.libraryVm.rentEvent.value != null }
            RentResponseHandler(main)(main.libraryVm.rentEvent.value)
            val opened = nextStarted()!!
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

            while (nextStarted() != null) Unit
            val books = grid.adapter as PublisherBooksAdapter
            val item = books.createViewHolder(grid, books.getItemViewType(0)).also { books.bindViewHolder(it, 0) }
            (item as PublisherBookViewHolder).binding.imgCover.performClick()
            settle { shadowOf(SignedIn.app).peekNextStartedActivity() != null }
            val details = nextStarted()!!
            assertEquals(BookDetailsActivity::class.java.name, details.component!!.className)
            assertEquals(all[0], details.extras!!.getParcelable<ContentModel>("key-content-details")!!.title)
        } finally {
            System.clearProperty("backend.page_size")
        }
    }

    @Test
    fun magazineSetsAndASetsContents() {
        val vm = SetContentsViewModel()
        vm.viewModelScope.launch { vm.listAllSets("magazine") }
        settle { vm.allSets.value != null }
        assertEquals(listOf("Harbour Monthly"), vm.allSets.value!!.data?.sets.orEmpty().map { it.title })

        val setId = vm.allSets.value!!.data!!.sets!![0].id
        vm.listSetContents(null, setId)
        settle { vm.publicSetContents.value != null }
        assertEquals(listOf("Harbour Monthly, May"), vm.publicSetContents.value!!.data?.contents.orEmpty().map { it.title })
    }
}
