/*
 * Room entity storing one page bookmark in a PDF book, with the book's title, the page, a
 * progression value and a timestamp; Room generates the id on insert when it is 0.
 */
package app.reading2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PdfBookmark (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") @JvmField val id: Int,

    @ColumnInfo(name = "book_id") @JvmField val bookId: String,
    @ColumnInfo(name = "book_title") @JvmField val bookTitle: String,
    @ColumnInfo(name = "page_bookmark") @JvmField val pageBookmark : Int,
    @ColumnInfo(name = "progression") @JvmField val progression: Float,
    @ColumnInfo(name = "timestamp") @JvmField val timestamp: Long
)
