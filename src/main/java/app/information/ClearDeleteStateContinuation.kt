/*
 * Resets the view model's footnotes value to null when run.
 */
package app.information

class ClearDeleteStateContinuation(
    private val viewModel: EpubViewModel
) {
    fun run() {
        viewModel.footnotes.value = null
    }
}
