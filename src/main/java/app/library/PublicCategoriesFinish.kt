package app.library

import api.response.ListCategoriesResponse

/**
 * Same list as ListCategoriesFinish, but clears _isCategoryLoading instead.
 */
fun LibraryViewModel.PublicCategoriesFinish(response: ListCategoriesResponse) {
    this._categoryList.value = response
    this._isCategoryLoading.value = false
}
