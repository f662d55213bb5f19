/*
 * Handles a set-contents response in the preview activity. On success it opens the set's contents
 * with isPreview set to true, and otherwise it shows the response message as a toast. In both
 * cases it then launches a coroutine on libraryVm's viewModelScope that runs ClearSetContents on
 * the IO dispatcher.
 */
package preview.handlers

import api.response.ListSetContentsResponse
import app.belnotra.openSetContents
import app.library.ClearSetContents
import app.media.showToast
import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContentDetailHandler(private val activity: PreviewClientActivity) :
    Function1<ListSetContentsResponse?, Unit> {
    override fun invoke(response: ListSetContentsResponse?) {
        if (response?.status == true) {
            response.data?.let {
                activity.openSetContents(
                    pageTitle = it.setTitle,
                    setId = it.setId, isPreview = true, allContents = it.contents,
                    clientPrefix = activity.clientPrefix
                )
            }
        } else {
            // A null response or a null message falls through here and shows nothing.
            response?.message?.let {
                activity.showToast(it)
            }
        }
        // Unlike the free, open and rent handlers, this clear runs whatever the status. invoke
        // returns without waiting for it.
        with(activity.libraryVm) {
            viewModelScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    ClearSetContents(this@with).invokeSuspend(Unit)
                }
            }
        }
    }
}
