/*
 * Deletes the reading-position rows marked as uploaded from the local reading-position database,
 * running the delete on the IO dispatcher.
 */
package app.belnotra

import androidx.appcompat.app.AppCompatActivity
import com.melnetec.ebookreader.database.ReadingPositionDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearUploadedReadingDataAction(private val activity: AppCompatActivity) {
    suspend operator fun invoke() {
        // Failures are only printed, so the caller resumes normally even when the delete fails.
        runCatching {
            withContext(Dispatchers.IO) {
                ReadingPositionDatabase.getInstance(activity).readingPositionDao().deleteUploaded()
            }
        }.onFailure { it.printStackTrace() }
    }
}
