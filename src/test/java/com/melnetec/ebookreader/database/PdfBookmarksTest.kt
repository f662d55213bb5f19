/*
 * Exercises the PDF bookmark DAO against the real Room database under Robolectric. Rows are
 * written from a background executor. The LiveData from getBookmarks is observed forever so Room
 * keeps refreshing it, and awaitPages drives the main looper until that list reaches the expected
 * size.
 */
package com.melnetec.ebookreader.database

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.reading2.PdfBookmark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** PDF bookmarks are kept per book in the reader's database, newest first. */
@RunWith(RobolectricTestRunner::class)
class PdfBookmarksTest {

    /** Room refreshes the list on its own threads: let the main looper run until it has [size] rows. */
    private fun awaitPages(pages: LiveData<List<PdfBookmark>>, size: Int): List<Int>? {
        // Up to 50 rounds of roughly 50 ms gives about two and a half seconds. On timeout it
        // returns whatever list is current, so the assertion shows it.
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (pages.value?.size == size) return pages.value!!.map { it.pageBookmark }
            Thread.sleep(50)
        }
        return pages.value?.map { it.pageBookmark }
    }

    @Test
    fun aBookmarkIsListedForItsBookOnlyAndGoesWhenDeleted() {
        val dao = ReaderRoomDatabase.getInstance(
            ApplicationProvider.getApplicationContext<Application>(), CoroutineScope(Dispatchers.IO)
        ).pdfDao()
        val pages = dao.getBookmarks("book-1")
        // An empty observer makes the LiveData active, and Room only runs the query for an active
        // LiveData.
        pages.observeForever { }
        Executors.newSingleThreadExecutor().submit {
            dao.insert(PdfBookmark(0, "book-1", "Harbour", 2, 0.5f, 200L))
            dao.insert(PdfBookmark(0, "book-1", "Harbour", 1, 0.0f, 100L))
            dao.insert(PdfBookmark(0, "book-2", "Other", 7, 0.9f, 300L))
        }.get()
        // Page 2 carries 200L and page 1 carries 100L, so the expected order 2 then 1 is
        // descending by that value, the reverse of insertion order. Book-2's page 7 must not
        // appear.
        assertEquals(listOf(2, 1), awaitPages(pages, 2))

        // Room rejects writes on the main thread by default, so the delete also goes through an
        // executor. It removes the first listed row, page 2.
        Executors.newSingleThreadExecutor().submit { dao.delete(pages.value!!.first()) }.get()
        assertEquals(listOf(1), awaitPages(pages, 1))
    }
}
