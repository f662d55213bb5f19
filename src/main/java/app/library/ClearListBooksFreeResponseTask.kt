/*
 * Clears the view model's client event by setting it to null.
 */
package app.library

class ClearListBooksFreeResponseTask (
    private val viewModel: LibraryViewModel
) {
    fun run() {
        viewModel.clientEvent.value = null
    }
}
