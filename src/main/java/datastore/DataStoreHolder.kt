/*
 * Keeps a migrations producer, a coroutine scope and a fixed store name, plus a volatile store
 * slot that starts as null and a private lock object.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

class DataStoreHolder(
    private val produce: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) {
    val name: String = "firebase_session_settings"

    @Volatile
    private var cachedStore: DataStore<Preferences>? = null

    private val lock = Any()
}
