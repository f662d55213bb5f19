/*
 * Saves a newer reading position for one license. The matching License in downloads goes to
 * licenseDao.update, and the matching file entry goes to readingDao.dequeue. Each is written only
 * if its stored lastReading is older. Any exception is printed, not thrown.
 */
package app.home

import app.content3.License

suspend fun updateLicenseProgress(viewmodel :HomeViewModel, progressDate :Long, progress :Float?, licenseId :String)
{
    try {
        val licenses = viewmodel?.downloads?.value
        if (licenses != null)
        {
            var license = licenses.firstOrNull { (it as License)?.licenseId == licenseId }
            // The stored date must be strictly older: with a stored 1000, a progressDate of 1000
            // skips the write and 1001 performs it.
            if (license != null && (license as License).lastReading < progressDate)
            {
                // A null progress throws here, and the catch then also skips the files update.
                val state = (license as License).copy(lastReading = progressDate, progression = progress!!)
                viewmodel?.downloadRepository?.licenseDao?.update(state)
            }
        }

        val files = viewmodel?.files?.value
        if (files != null) {
            val reading = files?.firstOrNull { it.licenseId == licenseId }
            if (reading != null && reading.lastReading < progressDate) {
                val state = reading.copy(lastReading = progressDate, progression = progress!!)
                viewmodel?.fileRepository?.readingDao?.dequeue(state)
            }
        }

    } catch (ex: Throwable) {
        ex.printStackTrace()
    }
}
