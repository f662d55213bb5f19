package app.library

import api.response.CustomHomeResponse

fun LibraryViewModel.CustomHomeFinish(response: CustomHomeResponse) {
    // Null data or fields leave both sections unchanged; _isReady still resets.
    response.data?.let { data ->
        data.banners?.let { _clientSections.value = it.toMutableList() }
        data.home?.let { _freeSections.value = it.toMutableList() }
    }
    this._isReady.value = false
}
