/*
 * Sets isSyncing to true when a category tab load begins.
 */
package app.library

fun LibraryViewModel.GotoCategoryTabStart() {
    this.isSyncing.value = true
}
