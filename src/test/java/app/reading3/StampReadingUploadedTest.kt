/*
 * Inserts two reading rows for one book, stamps one of them as uploaded through
 * stampReadingUploaded, and checks that deleteUploaded removes only the stamped row. The work runs
 * on a single-thread executor, so the database is never touched from the main thread. get() blocks
 * until that work finishes and rethrows any failure inside it, wrapped in an ExecutionException.
 */
package app.reading3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.reading2.Reading
import com.melnetec.ebookreader.database.ReadingPositionDatabase
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StampReadingUploadedTest {
    /** A reading whose time reached the server is stamped uploaded, and only stamped rows are cleared. */
    @Test
    fun uploadedReadingsAreStampedAndCleared() {
        val dao = ReadingPositionDatabase.getInstance(ApplicationProvider.getApplicationContext<Application>()).readingPositionDao()
        Executors.newSingleThreadExecutor().submit {
            val sent = Reading(contentId = "book-1", fileType = "epub", startReading = 100L, stopReading = 160L)
            val kept = Reading(contentId = "book-1", fileType = "epub", startReading = 200L, stopReading = 260L)
            dao.insert(sent)
            dao.insert(kept)
            assertTrue(runBlocking { stampReadingUploaded(ReadingViewModel(dao), listOf(sent.uploadId)) })

            val rows = dao.getReadingsByContentId("book-1")
            // Rows come back with the newest stop time first: 260, then 160.
            assertEquals(listOf(260L, 160L), rows.map { it.stopReading })
            // Zero means not stamped; any positive value counts as a stamp.
            assertEquals(0L, rows[0].uploaded)
            assertTrue(rows[1].uploaded > 0)

            dao.deleteUploaded()
            // The row that was never stamped survives the clearing.
            assertEquals(listOf(kept.uploadId), dao.getReadingsByContentId("book-1").map { it.uploadId })
        }.get()
    }
}
