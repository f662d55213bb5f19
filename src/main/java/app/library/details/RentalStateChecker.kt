/*
 * Posts the given rental state as the podcast view model's message and sets its favorite flag to
 * true.
 */
package app.library.details

class RentalStateChecker(
    private val viewModel: PodcastDetailsViewModel,
    private val rentalState: String,
) {

    operator fun invoke() {
        viewModel.message.value = rentalState
        viewModel.isFavorite.value = true
    }
}
