/*
 * Handles a set-contents result. On success it opens the set's contents; on failure it toasts the
 * server message. In every case it then clears the stored set contents on the main thread.
 */
package app.main

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.response.ListSetContentsResponse
import app.belnotra.openSetContents
import app.library.ClearSetContents
import app.session.SessionPrefs
import app.media.showToast

private class DownloadResultHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(r: Any?) {
        // A null result skips both branches but still reaches the clearing step below.
        val response = r as ListSetContentsResponse?
        if (response != null && response.status == true) {
            response.data?.let { data ->
                activity.openSetContents(
                    data.setTitle,
                    data.setId,
                    response.data?.contents,
                    SessionPrefs.getPref("pref_prefix"),
                    false
                )
            }
        } else if (response != null) {
            response.message?.let {
                activity.showToast(it)
            }
        }

        // This clearing launch runs for every invocation, whether the result was a success, a
        // failure or null.
        val libraryVm = activity.libraryVm
        libraryVm.viewModelScope.launch(Dispatchers.Main) {
            ClearSetContents(libraryVm).invokeSuspend(Unit)
        }
    }

}
