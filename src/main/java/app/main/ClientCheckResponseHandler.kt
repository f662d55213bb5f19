/*
 * Handles the client list reply by checking whether the configured company prefix appears among
 * the returned clients. On a match, a refresh-token request for that prefix runs on the IO
 * dispatcher in the main view model's scope. With no match, progress is hidden and an
 * unknown-client toast is shown. A false status only toasts the server message.
 */
package app.main

import androidx.lifecycle.viewModelScope
import api.response.ClientListResponse
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClientCheckResponseHandler(
    private val activity: MainActivity,
    private val companyPrefix: String
) : (ClientListResponse) -> Unit {
    override fun invoke(resp: ClientListResponse) {
        if (resp.status == true) {
            // Null data, a null clients list or null entries all count as no match.
            if (resp.data?.clients?.any { it?.prefix == companyPrefix } == true) {
                val mainViewModel = activity.mainVm
                // The string is read from resources before launch, so the coroutine receives plain
                // text.
                val sessionExpired = activity.getString(R.string.txt_session_expired)
                mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                    selectedClientTokenCoroutine(companyPrefix, sessionExpired, mainViewModel)
                }
            } else {
                activity.hideProgress()
                activity.showToast(stringId = R.string.warning_unknown_client)
            }
        } else {
            resp.message?.let { activity.showToast(it) }
        }
    }
}
