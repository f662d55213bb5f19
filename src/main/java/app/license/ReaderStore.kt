/*
 * Contract for storing License records: insert, update or delete one record, remove records by
 * book id or name, list them, and load progress as LiveData.
 */
package app.license

import app.content3.License
import androidx.lifecycle.LiveData

interface ReaderStore{

    fun listByBook(bookId: Long): ArrayList<String>

    fun saveProgress(readingOrder: Long,href: String)

    fun loadProgress(name: Long,bookId: String): LiveData<List<License>>

    fun insert(book: License)
    fun update(book: License)
    fun delete(book: License)

    fun removeBook(bookId: Long)
    fun clear()
    fun remove(name: String)
    fun listByName(name: String): ArrayList<License>
    fun getCurrent(): License
}
