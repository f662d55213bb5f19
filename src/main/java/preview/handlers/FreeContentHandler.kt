/*
 * Handles a free-books response for the preview activity. A successful response opens the book
 * list with LicenseType.FREE, and a failed one shows its message as a toast.
 */
package preview.handlers

import api.response.ContentsResponse
import app.belnotra.openAllBooks
import app.content.LicenseType
import app.library.ClearListBooksFreeResponseTask
import app.media.showToast
import app.models.ResponseModel
import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreeContentHandler(private val activity: PreviewClientActivity) :
    Function1<ResponseModel<ContentsResponse>?, Unit> {
    override fun invoke(response: ResponseModel<ContentsResponse>?) {
        if (response?.status == true) {
            response.data?.let {
                activity.openAllBooks(it, LicenseType.FREE, activity.clientPrefix, true)
            }
            // Only on success, the held free-books response is cleared in a viewModelScope
            // coroutine moved to IO. It runs after the list is opened and does not block invoke.
            with(activity.libraryVm) {
                viewModelScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        ClearListBooksFreeResponseTask(this@with).run()
                    }
                }
            }
        } else {
            // A null response or a null message shows nothing.
            response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
