/*
 * Reopens the database over one file within each test, to check what open-time clean-up keeps and
 * what a returned licence removes. openDatabase clears the cached singleton so each call builds a
 * new object over the same file. It then forces the file open and joins every coroutine the
 * database launched in the cleanUp scope, so the assertions see the finished clean-up.
 */
package com.telvatix.elibrary.android.room

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content3.License
import app.content3.Password
import app.content3.Reading
import app.license.LicenseDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bookshelf's Room database (AppDatabase through AppDatabase_Impl): a licence past its expiry
 * is neither listed nor kept once the database opens again, and a returned licence takes
 * its reading row and password with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    /**
     * Builds licences that differ only in id, content id, title and expireDate; the tests give
     * expireDate in seconds since the epoch.
     */
    private fun license(id: String, expireDate: Long) = License(
        id, "Author", "EBOOK", "content-$id", "", "", "creator", expireDate, "epub", "Rent",
        "member-1", 100L, 100L, "Title $id", "", "", "", "client-1", 0L, 0L, 0f
    )

    /** The scope of the database's open-time clean-up, to wait for it. */
    private val cleanUp = Job()

    /** A new database object over the same file, as after a restart of the app, opened and cleaned up. */
    private suspend fun openDatabase(): AppDatabase {
        // Clears the private static INSTANCE by reflection, so instanceProvider builds a new
        // object instead of returning the cached one.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // cleanUp is part of the scope's context, so coroutines launched there become its
        // children. writableDatabase forces the file open, and joining every child waits for the
        // open-time work.
        return AppDatabase.instanceProvider.getInstance(ApplicationProvider.getApplicationContext(), CoroutineScope(Dispatchers.IO + cleanUp))
            .also { it.openHelper.writableDatabase; cleanUp.children.forEach { job -> job.join() } }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun anExpiredLicenceLeavesTheBookshelf() = runBlocking(Dispatchers.IO) {
        var db = openDatabase()
        // In seconds: 'expired' lies one second in the past and 'active' one hour ahead.
        val now = System.currentTimeMillis() / 1000
        db.licenseDao().insert(license("active", now + 3600))
        db.licenseDao().insert(license("expired", now - 1))
        db.downloadDao().enqueue(Reading("expired", "content-expired", "", "epub", "Rent", 0L, now - 1, "EBOOK", "", "", 0f, true))

        // Opening the database again drops the loan past its expiry and keeps the running one.
        db.close()
        db = openDatabase()
        val dao = db.licenseDao() as LicenseDao
        assertNull(dao.getLicenseById("expired"))
        assertEquals(emptyList<String>(), db.licenseDao().listByBook(now))
        assertNotNull((db.licenseDao() as LicenseDao).getLicenseById("active"))
        Unit
    }

    @Test
    fun aReturnedLicenceIsRemovedWithItsReadingAndPassword() = runBlocking(Dispatchers.IO) {
        val db = openDatabase()
        val now = System.currentTimeMillis() / 1000
        db.licenseDao().insert(license("loan", now + 3600))
        db.downloadDao().enqueue(Reading("loan", "content-loan", "", "epub", "Rent", 5L, now + 3600, "EBOOK", "", "", 0.5f, true))
        db.readingDao().setSource(Password("loan", "AES", "salt"))
        assertEquals("salt", db.readingDao().find("loan").salt)

        AppDatabase.deleteLicense("loan")

        val dao = db.licenseDao() as LicenseDao
        // Waits up to 5 s for the licence to disappear, so a deletion that finishes after
        // deleteLicense returns is still seen; its reading row must be gone by then too.
        waitUntil { dao.getLicenseById("loan") == null }
        assertNull(dao.getLicenseById("loan"))
        assertNull(db.readingDao().find("loan"))
        Unit
    }
}
