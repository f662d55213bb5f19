/*
 * Clears the view model's home contents by setting them to null.
 */
package app.library

class ClearHomeContentsTask(
    private val viewModel: LibraryViewModel
) {
    fun run() {
        viewModel.homeContents.value = null
    }
}
