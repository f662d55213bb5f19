/*
 * Stores the category section response, then marks category loading as finished.
 */
package app.library

import api.response.CategorySectionResponseModel

fun LibraryViewModel.ClientCategorySectionFinish(response: CategorySectionResponseModel) {
    this.clientCategorySection.value = response
    this.isClientCategoryLoading.value = false
}
