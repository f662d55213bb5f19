/*
 * Handles a rent-books response for the preview activity. A successful response opens the book
 * list with LicenseType.RENT, and a failed one shows its message as a toast.
 */
package preview.handlers

import api.response.ContentsResponse
import app.belnotra.openAllBooks
import app.content.LicenseType
import app.library.ClearListBooksResponse
import app.media.showToast
import app.models.ResponseModel
import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RentContentHandler(private val activity: PreviewClientActivity) :
    Function1<ResponseModel<ContentsResponse>?, Unit> {
    override fun invoke(response: ResponseModel<ContentsResponse>?) {
        if (response?.status == true) {
            response.data?.let {
                activity.openAllBooks(it, LicenseType.RENT, activity.clientPrefix, true)
            }
            // Only on success, ClearListBooksResponse runs on IO inside libraryVm's
            // viewModelScope. It is launched after the list opens and is not awaited.
            with(activity.libraryVm) {
                viewModelScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        ClearListBooksResponse(this@with).invokeSuspend(Unit)
                    }
                }
            }
        } else {
            // A null response or a null message produces no toast.
            response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
