/*
 * On a successful result, opens the content list from the page data and clears the stored
 * rentable-contents response on the main thread. On failure it only toasts the server message.
 */
package app.main

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.response.ContentsPage
import app.belnotra.openContentList
import app.library.ClearRentableContentsResponse
import app.models.ResponseModel
import app.media.showToast

internal class LibraryResultHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(r: Any?) {
        // A null result matches neither branch, so nothing happens.
        val response = r as ResponseModel<*>?
        if (response != null && response.status == true) {
            // The cast throws if data is present but is not a ContentsPage. Null data skips
            // opening the list but still clears the stored response.
            val data = response.data as ContentsPage?
            if (data != null) {
                activity.openContentList(
                    data,
                    activity.resultLauncher,
                    false,
                    ""
                )
            }
            val libraryVm = activity.libraryVm
            libraryVm.viewModelScope.launch(Dispatchers.Main) {
                ClearRentableContentsResponse(libraryVm).invokeSuspend(Unit)
            }
        } else if (response != null) {
            response.message?.let {
                activity.showToast(it)
            }
        }
    }

}
