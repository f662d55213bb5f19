/*
 * Handles the rental-content reply. On success, the payload is cast to ContentsResponse and, if it
 * is non-null, passed to openAllBooks with the RENT license type. The library list is then cleared
 * on the main dispatcher. On failure or a null response, only a present server message is toasted.
 */
package app.main

import androidx.lifecycle.viewModelScope
import api.response.ContentsResponse
import app.belnotra.openAllBooks
import app.content.LicenseType
import app.library.ClearListBooksResponse
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RentResponseHandler(private val activity: MainActivity) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        if (response?.status == true) {
            (response.data as ContentsResponse?)?.let { contentsRes ->
                activity.openAllBooks(
                    contentsRes,
                    LicenseType.RENT,
                    null,
                    false
                )
            }

            // invokeSuspend is called directly with Unit, and this clear runs even when the
            // payload was null.
            activity.libraryVm.let { vm ->
                vm.viewModelScope.launch(Dispatchers.Main) { ClearListBooksResponse(vm).invokeSuspend(Unit) }
            }

        } else {
            response?.message?.let { activity.showToast(it) }
        }
    }
}
