package app.library

import api.response.ListCategoriesResponse

/**
 * Same list as ListCategoriesFinish, but clears isCategoryLoading instead.
 */
fun LibraryViewModel.PublicCategoriesFinish(response: ListCategoriesResponse) {
    this.categoryList.value = response
    this.isCategoryLoading.value = false
}
