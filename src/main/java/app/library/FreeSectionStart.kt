/*
 * Marks the free section load as running; FreeSectionFinish clears it.
 */
package app.library

fun LibraryViewModel.FreeSectionStart() {
    this.isFreeSectionLoading.value = true
}
