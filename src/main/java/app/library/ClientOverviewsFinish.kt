package app.library

import oi.o_2
import api.response.ListClientOverviewsResponse

fun LibraryViewModel.ClientOverviewsFinish(response: ListClientOverviewsResponse) {
    // Null data or fields keep previous values; loading still ends below.
    response.data?.let { data ->
        data.banners?.let { _rentSections.value = o_2.D(it) }
        data.home?.let { _categoryListEvents.value = o_2.D(it) }
    }
    this._isOverviewsLoading.value = false
}
