package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

// Default migrations producer: the store is created without any migrations.
object ContextAction : (Context) -> List<DataMigration<Preferences>> {

    /**
     * No migrations run, so stored preferences are read exactly as written.
     */
    override fun invoke(context: Context): List<DataMigration<Preferences>> {
        return emptyList()
    }
}
