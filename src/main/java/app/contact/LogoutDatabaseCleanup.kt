/*
 * Makes sure the app database instance exists, then starts a refresh of it on a new IO scope. The
 * run method returns without waiting for the refresh, and nothing starts if no instance is set.
 */
package app.contact

import android.content.Context
import app.database.DatabaseRefreshCoroutine
import com.telvatix.elibrary.android.features.contact.ContactActivity
import com.telvatix.elibrary.android.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutDatabaseCleanup(
    private val activity: ContactActivity
) {

    suspend fun run(scope: CoroutineScope) {

        val context: Context = activity.applicationContext

        AppDatabase.getInstance(context, scope)

        AppDatabase.INSTANCE?.let { db ->
            CoroutineScope(Dispatchers.IO).launch {
                DatabaseRefreshCoroutine(db).run()
            }
        }
    }
}
