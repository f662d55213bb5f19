/*
 * Deletes a license's content file on the IO dispatcher. If deletion succeeds, it resets the
 * matching download's downloadTimestamp to 0 and saves it through the license DAO.
 * DeleteContentFileCoroutine wraps this as a coroutine body, and loading finally receives the
 * deletion result on the main thread.
 */
package app.home

import app.files.deleteFileJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

private suspend fun HomeViewModel.deleteContentFile(licenseId: String) {
    var isDeleted = false
    try {
        // The async block runs in a new IO scope, and await suspends until deleteFileJob returns.
        val deleteState = CoroutineScope(Dispatchers.IO).async { deleteFileJob(licenseId) }
        isDeleted = deleteState.await()
        if (isDeleted) {
            // Mark the stored license as no longer downloaded
            val currentList = downloads.value
            // Only the first entry with this id is updated. A null list or no match skips the DAO
            // write.
            currentList?.firstOrNull { it.licenseId == licenseId }?.let {
                it.downloadTimestamp = 0
                downloadRepository.licenseDao.update(it)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        // This runs after exceptions too, so loading gets false whenever deleteFileJob returned
        // false or threw.
        withContext(Dispatchers.Main) {
            loading.value = isDeleted
        }
    }
}

/** [deleteContentFile] as a coroutine body. */
class DeleteContentFileCoroutine(private val viewModel: HomeViewModel, private val licenseId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteContentFile(licenseId)
    }
}
