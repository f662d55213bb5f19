/*
 * Handles a contents-page response for the preview activity. On success it opens the content list
 * with the activity's previewLauncher and clientPrefix, and on failure it shows the message as a
 * toast.
 */
package preview.handlers

import api.response.ContentsPage
import app.belnotra.openContentList
import app.library.ClearRentableContentsResponse
import app.media.showToast
import app.models.ResponseModel
import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenContentHandler(private val activity: PreviewClientActivity) :
    Function1<ResponseModel<ContentsPage>?, Unit> {
    override fun invoke(response: ResponseModel<ContentsPage>?) {
        if (response?.status == true) {
            response.data?.let {
                activity.openContentList(it, activity.previewLauncher, true, activity.clientPrefix)
            }
            // Only on success, ClearRentableContentsResponse runs in libraryVm's viewModelScope,
            // starting on Main and switching to IO. invoke does not wait for it to finish.
            with(activity.libraryVm) {
                viewModelScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        ClearRentableContentsResponse(this@with).invokeSuspend(Unit)
                    }
                }
            }
        } else {
            // A null response or a null message leaves the screen unchanged.
            response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
