package com.telvatix.elibrary.android.features.library

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.books.viewmodel.AllBooksViewModel
import app.books.viewmodel.ListBooksCoroutine
import app.model.SessionPrefsWriter
import app.request.SignInPasswordRequestBody
import app.search.SearchViewModel
import app.setcontents.SetContentsViewModel
import app.setcontents.listAllSets
import backend.BackendServer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The browsing lists (jobs 29, 30, 33) through the app's view models, against the backend
 * replacement, for reader@example.com signed in to the City Library.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseListsTest {
    companion object {
        private val port: Int by lazy { BackendServer.start(0) }
    }

    @Before
    fun signIn() {
        System.setProperty("elibrary.api_base_url", "http://127.0.0.1:$port/")
        System.setProperty("elibrary.s3_domain", "http://127.0.0.1:$port/files/")
        val res = runBlocking {
            ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "secret1", "reader@example.com"))
        }
        SessionPrefsWriter.saveSession(res.body()!!.data!!)
    }

    /** Runs the main looper while the view model's IO work finishes, until [done] or 10 s. */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun searchFindsAWordOfASeedTitleAndNothingForANonsenseWord() {
        val vm = SearchViewModel()
        vm.search("Harbour", null)
        settle { vm.allResults.value != null }
        val titles = vm.allResults.value!!.data?.contents.orEmpty().map { it?.title }
        assertTrue(titles.toString(), "The Quiet Harbour" in titles)

        vm.allResults.value = null
        vm.search("qqzzxx", null)
        settle { vm.allResults.value != null }
        assertEquals(true, vm.allResults.value!!.status)
        assertTrue(vm.allResults.value!!.data?.contents.isNullOrEmpty())
    }

    @Test
    fun allBooksListShowsTheLibrarysEbooks() {
        val vm = AllBooksViewModel()
        vm.viewModelScope.launch(block = ListBooksCoroutine(null, vm))
        settle { vm.booksResponse.value != null }
        val titles = vm.books.value.orEmpty().map { it?.title }
        assertTrue(titles.toString(), "The Quiet Harbour" in titles)
        assertTrue(titles.toString(), "Binding a Book" !in titles)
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
