/*
 * Marks client category loading as started; ClientCategorySectionFinish clears it.
 */
package app.library

fun LibraryViewModel.ClientCategorySectionStart() {
    this.isClientCategoryLoading.value = true
}
