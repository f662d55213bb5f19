/*
 * Room entity storing one bookmark in an EPUB publication: the resource it points at (index, href,
 * type, title), a position and progression within that resource, optional text around the marked
 * spot, and a timestamp.
 */
package app.reading2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is autoGenerate, so Room assigns a new key on insert when it is 0; timestamp is the only
 * var, so it can change on an existing instance while every other field stays fixed.
 */
@Entity
data class EpubBookmark (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField val id: Int,

    @ColumnInfo(name = "book_id")
    @JvmField val bookId : String,

    @ColumnInfo(name = "publication_id")
    @JvmField val publicationId: String,

    @ColumnInfo(name = "resource_index")
    @JvmField val resourceIndex : Long,

    @ColumnInfo(name = "resource_href")
    @JvmField val resourceHref: String,

    @ColumnInfo(name = "resource_type")
    @JvmField val resourceType: String,

    @ColumnInfo(name = "resource_title")
    @JvmField val resourceTitle: String,

    @ColumnInfo(name = "position")
    @JvmField val position: Int,

    @ColumnInfo(name = "progression")
    @JvmField val progression:Float,

    @ColumnInfo(name = "locator_text_after")
    @JvmField val locatorTextAfter: String?,

    @ColumnInfo(name = "locator_text_before")
    @JvmField val locatorTextBefore: String?,

    @ColumnInfo(name = "locator_text_highlight")
    @JvmField val locatorTextHighLight: String?,

    @ColumnInfo(name = "timestamp")
    @JvmField var timestamp: Long
    )
