/*
 * invoke and run both call clearAllTables, which Room refuses on the main thread, so callers must
 * run it on another thread.
 */
package app.database

import com.telvatix.elibrary.android.room.AppDatabase

/** Empties the app's database after a logout: licences, readings and downloads. */
class DatabaseRefreshCoroutine(private val db: AppDatabase) {
    operator fun invoke() = run()

    fun run() = db.clearAllTables()
}
