/*
 * Records the result of a download step on an IO coroutine. When asked to update the timestamp, it
 * stamps the matching downloaded licence with the current time, saves it, and publishes a positive
 * download state for the content id; otherwise it publishes a negative state. Unless told to skip,
 * it then launches a separate removal coroutine.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.model.BookDownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LicenseSaveLauncher(
    private val viewModel: HomeViewModel,
    private val skipReload: Boolean,
    private val title: String,
    private val author: String,
    private val contentId: String
) : (Boolean) -> Unit {
    override fun invoke(updateTimestamp: Boolean) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            if (updateTimestamp) {
                // The timestamp is in whole seconds, so 12345 ms becomes 12.
                val currentTimestamp = System.currentTimeMillis() / 1000
                viewModel.downloads.value?.firstOrNull { license ->
                    license.licenseId == contentId
                }?.let { existingLicense ->
                    existingLicense.downloadTimestamp = currentTimestamp
                    viewModel.downloadRepository.licenseDao.update(existingLicense)
                }
                // The state is published on the main dispatcher even when no matching licence was
                // found.
                withContext(Dispatchers.Main) {
                    viewModel.bookDetail.value = BookDownloadState(contentId, true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    viewModel.bookDetail.value = BookDownloadState(contentId, false)
                }
            }
            if (!skipReload) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    removeFileOnS3(title, author, viewModel)
                }
            }
        }
    }
}
