/*
 * Reacts to a finished book download. Both outcomes remove the license from the adapter's
 * downloads, hide its progress, and then clear the home view model's download state on the main
 * thread. Success sets a refresh sync. Failure shows the message and, unless the message is a
 * timeout, deletes the local license as expired.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.main.deleteLocalExpiredLicense
import app.model.BookDownloadState
import api.response.GetNewContentResponseModel
import com.google.android.gms.internal.measurement.v4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class DownloadResultLambda(val host: HomeFragment) : (BookDownloadState?) -> kotlin.Unit {
    override fun invoke(downloadState: BookDownloadState?) {
        // A null state does nothing, so the stored download state is not cleared either.
        if (downloadState == null) {
            return
        }
        val isSuccess = downloadState.status
        val licenseId = downloadState.licenseId
        if (isSuccess) {
            val adapter = host.memberBooksAdapter
            adapter.removeDownload(licenseId)

            val scope = CoroutineScope(Dispatchers.IO)
            // This new IO scope is not tied to the fragment's lifecycle.
            scope.launch {
                HideDownloadProgressAction(adapter, licenseId)()
            }

            host.syncMode = SyncMode.REFRESH
        } else {
            val adapter = host.memberBooksAdapter
            adapter.removeDownload(licenseId)
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                HideDownloadProgressAction(adapter, licenseId)()
            }

            val message = downloadState.message
            v4_2.o(host, message)
            val port = Locale.US
            // Lowercasing with Locale.US makes "TIMEOUT" and "Timeout" count as a timeout too, and
            // any other message removes the license.
            val normalized = message.lowercase(port)
            if (normalized != "timeout") {
                val mainVm = host.mainVm
                // The license id fills both constructor arguments.
                val silentBook = GetNewContentResponseModel.LicenseExpiredModel(licenseId, licenseId)

                mainVm.viewModelScope.launch(Dispatchers.IO) {
                    deleteLocalExpiredLicense(mainVm, silentBook)
                }
            }
        }

        val homeVm = host.homeVm

        homeVm.viewModelScope.launch(Dispatchers.Main) {
            ClearDownloadStateAction(homeVm)()
        }
    }
}
