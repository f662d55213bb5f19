/*
 * Declares reading inserts, a batch mark by upload ids with a Long value, and a delete of uploaded
 * rows. It also declares reads of all readings as LiveData and of one content's readings as a
 * list.
 */
package app.reading

import androidx.lifecycle.LiveData
import app.reading2.Reading

/** Room DAO of the readings table (reading positions and times); ReadingDao is its implementation. */
interface ReadingPositionDao {
    fun observeAllReadings(): LiveData<List<Reading>>
    fun insert(reading: Reading)
    fun markUploaded(uploadIds: Array<String>, uploaded: Long)
    fun getReadingsByContentId(contentId: String?): ArrayList<Reading>
    fun deleteUploaded()
}
