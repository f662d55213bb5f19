package app.library

import api.response.ListClientOverviewsResponse

fun LibraryViewModel.ClientOverviewsFinish(response: ListClientOverviewsResponse) {
    // Null data or fields keep previous values; loading still ends below.
    response.data?.let { data ->
        data.banners?.let { _rentSections.value = it.toMutableList() }
        data.home?.let { _categoryListEvents.value = it.toMutableList() }
    }
    this._isOverviewsLoading.value = false
}
