package app.license

import app.content3.License
import q1.y_2

/**
 * Storage contract for License records; the list calls return ArrayList, so callers get a mutable
 * list.
 */
interface ReaderStore{

    fun listByBook(bookId: Long): ArrayList<License>

    fun saveProgress(readingOrder: Long,href: String)

    fun loadProgress(name: Long,bookId: String): y_2

    fun insert(book: License)
    fun update(book: License)
    fun delete(book: License)

    fun removeBook(bookId: Long)
    fun clear()
    fun remove(name: String)
    fun listByName(name: String): ArrayList<License>
    fun getCurrent(): License
}
