package app.main

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.response.ListAllSetsResponseModel
import app.belnotra.openSetType
import app.library.ClearAllSetTask
import app.media.showToast

/**
 * Expects a ListAllSetsResponseModel or null. Any other type throws ClassCastException.
 */
internal class LicenseResultHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(r: Any?) {
        val response = r as ListAllSetsResponseModel?
        if (response != null && response.status == true) {
            response.data?.let { data ->
                activity.openSetType(
                    data.setTitle,
                    data.setType,
                    data.sets,
                    activity.sortType,
                    false
                )
            }
        } else if (response != null) {
            response.message?.let {
                activity.showToast(it)
            }
        }

        // Clearing runs for every result, failures included, but not for the null that it posts
        // itself. The set screen is started before the sets are cleared.
        val libraryVm = activity.libraryVm
        if (response != null) libraryVm.viewModelScope.launch(Dispatchers.Main) {
            ClearAllSetTask(libraryVm).run()
        }
    }

}
