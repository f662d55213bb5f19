/*
 * Resets the view model's cancelBookingResult to null when run is called.
 */
package app.library.details

internal class ClearCancelBookingResponseJob(
    private val viewModel: BookDetailsViewModel
) {
    fun run() {
        viewModel.cancelBookingResult.value = null
    }
}
