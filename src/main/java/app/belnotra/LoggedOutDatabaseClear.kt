/*
 * Initializes the app database with the given scope and then starts a database refresh job on a
 * separate IO scope.
 */
package app.belnotra

import androidx.appcompat.app.AppCompatActivity
import app.database.DatabaseRefreshCoroutine
import com.telvatix.elibrary.android.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoggedOutDatabaseClear(
    private val coroutineScope: CoroutineScope,
    private val activity: AppCompatActivity
) {
    suspend operator fun invoke() {
        runCatching {
            // Set up the database, then hand it to a job on a new IO scope
            val appContext = activity.applicationContext
            // The application context is used so the database does not hold on to the activity.
            AppDatabase.initialize(appContext, coroutineScope)
            // If INSTANCE is still null after initialize, no refresh starts; invoke returns
            // without waiting for the launched job, and runCatching does not see that job's
            // errors.
            AppDatabase.INSTANCE?.let { db ->
                CoroutineScope(Dispatchers.IO).launch { DatabaseRefreshCoroutine(db)() }
            }
        }.onFailure { it.printStackTrace() }
    }
}
