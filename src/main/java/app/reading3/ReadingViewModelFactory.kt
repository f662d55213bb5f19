/*
 * Gives ViewModelProvider a ReadingViewModel wired to the supplied DAO; create throws
 * IllegalArgumentException for any class not assignable from ReadingViewModel.
 */
package app.reading3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reading.ReadingPositionDao

class ReadingViewModelFactory(
    private val dataSource: ReadingPositionDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ReadingViewModel::class.java)) {
            return ReadingViewModel(dataSource) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
