/*
 * Sets the podcast view model's subscribed flag to true when run.
 */
package app.library.details

class TogglePlayStateHandler(private val viewModel: PodcastDetailsViewModel) {

    fun run() {

        viewModel.isSubscribed.value = true

    }
}
