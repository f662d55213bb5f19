package app.library

import oi.o_2
import api.response.CustomHomeResponse

fun LibraryViewModel.CustomHomeFinish(response: CustomHomeResponse) {
    // Null data or fields leave both sections unchanged; _isReady still resets.
    response.data?.let { data ->
        data.banners?.let { _clientSections.value = o_2.D(it) }
        data.home?.let { _freeSections.value = o_2.D(it) }
    }
    this._isReady.value = false
}
