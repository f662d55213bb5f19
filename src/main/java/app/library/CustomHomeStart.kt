package app.library

/**
 * isReady is true while this load runs; CustomHomeFinish resets it.
 */
fun LibraryViewModel.CustomHomeStart() {
    this.isReady.value = true
}
