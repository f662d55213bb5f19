/*
 * Holds the reading-position DAO and a Default-dispatcher scope; onCleared cancels the scope's
 * Job, which stops coroutines launched in uiScope.
 */
package app.reading3

import androidx.lifecycle.ViewModel
import app.reading.ReadingPositionDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ReadingViewModel(val dataSource: ReadingPositionDao) : ViewModel() {
    private val job = Job()
    val uiScope = CoroutineScope(Dispatchers.Default + job)
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
