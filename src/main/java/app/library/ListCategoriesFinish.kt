/*
 * Stores the category list and clears the overview loading flag.
 */
package app.library

import api.response.ListCategoriesResponse

fun LibraryViewModel.ListCategoriesFinish(response: ListCategoriesResponse) {
    this.categoryList.value = response
    this.isOverviewLoading.value = false
}
