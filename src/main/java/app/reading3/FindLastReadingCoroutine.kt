package app.reading3

import app.reading2.Reading

// Get the latest reading data by id: the readings table keys rows by content_id, not by user
suspend fun findLastReading(
    viewModel: ReadingViewModel,
    userId: String
): Reading? {
    var result: Reading? = null
    try {
        // Null when the user has no rows or when the query throws; the two cases look the same to
        // callers.
        result = viewModel.dataSource.getReadingsByContentId(
            userId
        ).maxByOrNull { it.stopReading }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
