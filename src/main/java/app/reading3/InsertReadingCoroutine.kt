/*
 * Inserts a Reading through the view model's DAO and returns true, or prints any exception and
 * returns false.
 */
package app.reading3

import app.reading2.Reading

//Insert book reading data
suspend fun insertReading(
    viewModel: ReadingViewModel,
    reading: Reading
): Boolean {
    var result = false
    try {
        viewModel.dataSource.insert(reading)
        result = true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
