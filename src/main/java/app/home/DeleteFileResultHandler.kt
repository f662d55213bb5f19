/*
 * Reacts to a delete-file result: true passes the deleted message to v4_2.o and sets syncMode to
 * RESTORE, and false passes a failure text. In either case the delete state is then cleared on the
 * main dispatcher in the view model's scope. A null result does nothing.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteFileResultHandler(val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(deleteFileModel: Boolean?) {
        if (deleteFileModel != null)
        {
            if (deleteFileModel!!)
            {
                val msg = fragment.getString(R.string.BookShelf_FileDeleted);
                v4_2.o(fragment, msg)
                fragment.syncMode = SyncMode.RESTORE
            }
            else if (!deleteFileModel)
            {
                v4_2.o(fragment, "Failed to delete file")
            }
            val homeVm = fragment.homeVm
            homeVm.viewModelScope.launch(Dispatchers.Main) {
                ClearDeleteFileStateAction(homeVm)()
            }
        }
    }
}
