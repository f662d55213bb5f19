package app.library

import oi.o_2
import api.response.CustomHomeResponse

fun LibraryViewModel.FreeSectionFinish(response: CustomHomeResponse) {
    // Null data or fields keep old events; the loading flag still clears.
    response.data?.let { data ->
        data.banners?.let { _freeSectionEvents.value = o_2.D(it) }
        data.home?.let { _customSectionEvents.value = o_2.D(it) }
    }
    this._isFreeSectionLoading.value = false
}
