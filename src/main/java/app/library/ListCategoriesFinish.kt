package app.library

import api.response.ListCategoriesResponse

fun LibraryViewModel.ListCategoriesFinish(response: ListCategoriesResponse) {
    // The list is published before the loading flag drops to false.
    this._categoryList.value = response
    this._isOverviewLoading.value = false
}
