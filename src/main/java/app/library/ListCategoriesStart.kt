/*
 * Sets isOverviewLoading true; ListCategoriesFinish clears it afterward.
 */
package app.library

fun LibraryViewModel.ListCategoriesStart() {
    this.isOverviewLoading.value = true
}
