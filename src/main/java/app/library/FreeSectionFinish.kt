package app.library

import api.response.CustomHomeResponse

fun LibraryViewModel.FreeSectionFinish(response: CustomHomeResponse) {
    // Null data or fields keep old events; the loading flag still clears.
    response.data?.let { data ->
        data.banners?.let { _freeSectionEvents.value = it.toMutableList() }
        data.home?.let { _customSectionEvents.value = it.toMutableList() }
    }
    this._isFreeSectionLoading.value = false
}
