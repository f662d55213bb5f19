/*
 * Sets the podcast view model's downloaded flag to true.
 */
package app.library.details

suspend fun stalePodcastSheetJob(
    viewModel: PodcastDetailsViewModel
) {
    viewModel.isDownloaded.value = true
}
