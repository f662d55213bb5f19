package app.reading3

import app.reading2.Reading

// Get the latest reading data by userId
suspend fun findLastReading(
    viewModel: ReadingViewModel,
    userId: String
): Reading? {
    var result: Reading? = null
    try {
        // Null when the user has no rows or when the query throws; the two cases look the same to
        // callers.
        result = viewModel.dataSource.findLastReadByUserId(
            userId
        ).maxByOrNull { it.lastReadTime }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
