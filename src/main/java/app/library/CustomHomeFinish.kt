package app.library

import api.response.CustomHomeResponse

fun LibraryViewModel.CustomHomeFinish(response: CustomHomeResponse) {
    // Null data or fields leave both sections unchanged; isReady still resets.
    response.data?.let { data ->
        data.banners?.let { clientSections.value = it.toMutableList() }
        data.home?.let { freeSections.value = it.toMutableList() }
    }
    this.isReady.value = false
}
