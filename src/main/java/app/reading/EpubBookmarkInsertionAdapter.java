/*
 * Writes one EpubBookmark as a row of epub_bookmarks, copying each of its 13 fields into one
 * column. insert() compiles createQuery() and then calls bind() with the entity, so the query text
 * and the bind indexes form one contract. Nullable text fields bind SQL NULL when null; numeric
 * fields are bound as numbers with no null branch.
 */
package app.reading;

import app.reading2.EpubBookmark;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EpubBookmarkInsertionAdapter extends EntityInsertionAdapter {
    protected EpubBookmarkInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the column gets NULL rather than 0; OR
        // REPLACE means a row that conflicts on a unique key, such as an existing id 7, is
        // replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `epub_bookmarks` (`id`,`book_id`,`publication_id`,`resource_index`,`resource_href`,`resource_type`,`resource_title`,`position`,`progression`,`locator_text_after`,`locator_text_before`,`locator_text_highlight`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Bind indexes 1 to 13 follow the column order in createQuery(); adding a column means changing both and
     * keeping the numbers in step.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        EpubBookmark value = (EpubBookmark) o;
        // Bound as-is; the nullif in the SQL is what maps 0 to NULL.
        statement.bindLong(1, value.id);
        String bookId = value.bookId;
        if (bookId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, bookId);
        }
        String publicationId = value.publicationId;
        if (publicationId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, publicationId);
        }
        statement.bindLong(4, value.resourceIndex);
        String resourceHref = value.resourceHref;
        if (resourceHref == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, resourceHref);
        }
        String resourceType = value.resourceType;
        if (resourceType == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, resourceType);
        }
        String resourceTitle = value.resourceTitle;
        if (resourceTitle == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, resourceTitle);
        }
        statement.bindLong(8, value.position);
        // Bound as a double here; EpubBookmarkLoader reads it back with getFloat.
        statement.bindDouble(9, value.progression);
        String locatorTextAfter = value.locatorTextAfter;
        if (locatorTextAfter == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, locatorTextAfter);
        }

        String locatorTextBefore = value.locatorTextBefore;
        if (locatorTextBefore == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, locatorTextBefore);
        }

        // The field is spelled locatorTextHighLight, with a capital L, and feeds index 12, the
        // locator_text_highlight column.
        String locatorTextHighlight = value.locatorTextHighLight;
        if (locatorTextHighlight == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, locatorTextHighlight);
        }
        statement.bindLong(13, value.timestamp);
    }
}
