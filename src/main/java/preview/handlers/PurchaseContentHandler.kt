/*
 * Handles a list-of-sets response for the preview activity. On success it opens the set type with
 * its title, type and sets, and on failure it toasts the message.
 */
package preview.handlers

import api.response.ListAllSetsResponseModel
import app.belnotra.openSetType
import app.library.ClearAllSetTask
import app.media.showToast
import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseContentHandler(private val activity: PreviewClientActivity) :
    Function1<ListAllSetsResponseModel?, Unit> {
    override fun invoke(response: ListAllSetsResponseModel?) {
        if (response?.status == true) {
            response.data?.let {
                activity.openSetType(it.setTitle, it.setType, it.sets, activity.clientPrefix,true)
            }
        } else {
            response?.message?.let {
                activity.showToast(it)
            }
        }
        // ClearAllSetTask runs on IO after either branch, launched in libraryVm's scope, so invoke
        // returns first.
        with(activity.libraryVm) {
            viewModelScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    ClearAllSetTask(this@with).run()
                }
            }
        }
    }
}
