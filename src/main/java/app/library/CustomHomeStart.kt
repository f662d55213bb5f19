package app.library

/**
 * _isReady is true while this load runs; CustomHomeFinish resets it.
 */
fun LibraryViewModel.CustomHomeStart() {
    this._isReady.value = true
}
