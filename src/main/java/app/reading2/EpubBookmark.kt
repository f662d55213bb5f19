package app.reading2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity. Pass id 0 so Room assigns the key on insert. The three locator text fields may be
 * null, and timestamp is the only mutable field.
 */
@Entity
data class EpubBookmark (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "book_id")
    val bookId : String,

    @ColumnInfo(name = "publication_id")
    val publicationId: String,

    @ColumnInfo(name = "resource_index")
    val resourceIndex : Long,

    @ColumnInfo(name = "resource_href")
    val resourceHref: String,

    @ColumnInfo(name = "resource_type")
    val resourceType: String,

    @ColumnInfo(name = "resource_title")
    val resourceTitle: String,

    @ColumnInfo(name = "position")
    val position: Int,

    @ColumnInfo(name = "progression")
    val progression:Float,

    @ColumnInfo(name = "locator_text_after")
    val locatorTextAfter: String?,

    @ColumnInfo(name = "locator_text_before")
    val locatorTextBefore: String?,

    @ColumnInfo(name = "locator_text_highlight")
    val locatorTextHighLight: String?,

    @ColumnInfo(name = "timestamp")
    var timestamp: Long
    )
