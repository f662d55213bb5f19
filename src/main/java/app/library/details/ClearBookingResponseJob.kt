package app.library.details

/**
 * Resets the booking result to null; observers of bookingStatus receive this null.
 */
internal class ClearBookingResponseJob(
    private val viewModel: BookDetailsViewModel
) {
    fun run() {
        viewModel.bookingStatus.value = null
    }
}
