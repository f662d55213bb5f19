package app.reading3

// Stamp the readings of the given books as uploaded now (epoch seconds)
suspend fun stampReadingUploaded(
    viewModel: ReadingViewModel,
    bookIds: List<String>
): Boolean {
    var result = false
    try {
        // The stamp is in seconds, not milliseconds: 1,700,000,000,123 ms is stored as
        // 1,700,000,000.
        viewModel.dataSource.markUploaded(bookIds.toTypedArray(),
            System.currentTimeMillis() / 1000L)
        result = true
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
    return result
}
