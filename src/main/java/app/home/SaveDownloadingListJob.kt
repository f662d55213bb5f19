package app.home

import app.model.BookDownloadingModel

/**
 * Publishes the list to downloadingList; setting value requires the main thread.
 */
fun saveDownloadingList(
    viewModel: HomeViewModel,
    downloadingBooks: List<BookDownloadingModel>,
    ) {
    viewModel.downloadingList.value = downloadingBooks
}
