/*
 * Handles the free-content reply. On success, the payload is cast to ContentsResponse and, if it
 * is non-null, passed to openAllBooks with the FREE license type. The library view model's
 * free-list clear task then runs on the main dispatcher. On failure or a null response, only a
 * present server message is toasted.
 */
package app.main

import androidx.lifecycle.viewModelScope
import api.response.ContentsResponse
import app.belnotra.openAllBooks
import app.content.LicenseType
import app.library.ClearListBooksFreeResponseTask
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FreeResponseHandler(private val activity: MainActivity) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        if (response?.status == true) {
            (response.data as ContentsResponse?)?.let { contentsRes ->
                activity.openAllBooks(
                    contentsRes,
                    LicenseType.FREE,
                    null,
                    false
                )
            }
            // This clear sits outside the let, so it runs even when the payload was null.
            activity.libraryVm.let { vm ->
                vm.viewModelScope.launch(Dispatchers.Main) { ClearListBooksFreeResponseTask(vm).run() }
            }

        } else {
            response?.message?.let { activity.showToast(it) }
        }
    }
}
