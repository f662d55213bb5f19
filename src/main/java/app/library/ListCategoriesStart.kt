package app.library

/**
 * Raises the overview loading flag that ListCategoriesFinish later clears.
 */
fun LibraryViewModel.ListCategoriesStart() {
    this._isOverviewLoading.value = true
}
