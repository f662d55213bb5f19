/*
 * After a two-second pause, checks the cached readings to choose between dequeuing and enqueuing a
 * reading. It then saves the reading's progress on its licence in a separate IO coroutine.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.content3.Reading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun saveReadingTime(viewModel: HomeViewModel, reading: Reading) {
    viewModel.apply {
        delay(2000)
        // This is true only when a cached reading for the same licence is older; null readings or
        // no match lead to enqueue.
        val canUpdate = fileRepository.readings.value?.let { readings ->
            readings.firstOrNull { book->
                (book.licenseId == reading.licenseId) && (book.lastReading < reading.lastReading)
            } != null
        }

        if (canUpdate == true) {
            fileRepository.readingDao.dequeue(reading)
        } else {
            fileRepository.readingDao.enqueue(reading)
        }
        viewModelScope.launch(Dispatchers.IO) {
            downloadRepository.licenseDao.saveProgress(
                reading.lastReading,
                reading.licenseId,
            )
        }
    }
}
