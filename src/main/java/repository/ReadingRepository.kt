/*
 * Wraps a PlaybackQueue and exposes its state as a LiveData list of readings.
 */
package repository

import androidx.lifecycle.LiveData
import app.content3.Reading
import app.license.PlaybackQueue

class ReadingRepository(val readingDao: PlaybackQueue) {
    val readings: LiveData<List<Reading>> = readingDao.state()
}
