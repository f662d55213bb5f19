/*
 * Builds the preferences file from the holder's name, under a datastore folder in the application
 * context's files directory.
 */
package datastore

import android.content.Context
import java.io.File

class DataStoreFileProvider(
    private val context: Context,
    private val holder: DataStoreHolder
) : () -> File {

    override fun invoke(): File {
        return File(
            context.applicationContext.filesDir,
            "datastore/${holder.name}.preferences_pb"
        )
    }
}
