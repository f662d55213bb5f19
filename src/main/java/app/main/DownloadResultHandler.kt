package app.main

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.response.ListSetContentsResponse
import navigation.startSetContentActivity
import app.session.SessionPrefs
import app.media.showToast

/**
 * Expects a ListSetContentsResponse or null. Any other type throws ClassCastException.
 */
private class DownloadResultHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(r: Any?) {
        val response = r as ListSetContentsResponse?
        if (response != null && response.success == true) {
            response.data?.let { data ->
                activity.startSetContentActivity(
                    data.setName,
                    data.setType,
                    response.data?.contentList,
                    SessionPrefs.libraryId(),
                    false
                )
            }
        } else if (response != null) {
            response.message?.let {
                activity.showToast(it)
            }
        }

        // Set contents are cleared after every result, success or not.
        val libraryVm = activity.libraryVm
        libraryVm.viewModelScope.launch(Dispatchers.Main) {
            libraryVm.clearSetContents()
        }
    }

}
