/*
 * Marks home contents as refreshing; HomeContentsFinish sets it back.
 */
package app.library

fun LibraryViewModel.HomeContentsStart() {
    this.isRefreshing.value = true
}
