/*
 * Rewrites every column of one epub_bookmarks row from an EpubBookmark, finding the row by id.
 * handle() compiles createQuery() and calls bind(), which fills the 13 SET values in the insert
 * adapter's column order and then the id again for the WHERE clause. OR ABORT makes a constraint
 * violation fail the statement with an error rather than resolving it.
 */
package app.reading;

import app.reading2.EpubBookmark;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EpubBookmarkUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    protected EpubBookmarkUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // An entity with id 5 binds 5 at both ends, giving SET id = 5 ... WHERE id = 5; when no
        // row has id 5 nothing changes.
        return "UPDATE OR ABORT `epub_bookmarks` SET `id` = ?,`book_id` = ?,`publication_id` = ?,`resource_index` = ?,`resource_href` = ?,`resource_type` = ?,`resource_title` = ?,`position` = ?,`progression` = ?,`locator_text_after` = ?,`locator_text_before` = ?,`locator_text_highlight` = ?,`timestamp` = ? WHERE `id` = ?";
    }

    /**
     * Indexes 1 to 13 match the SET list in createQuery(); index 14 feeds the WHERE clause.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        EpubBookmark value = (EpubBookmark) o;
        // Setting id from the same field that WHERE matches on keeps the row's key unchanged.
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
        // Written as a double, the same as in the insert adapter.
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

        String locatorTextHighlight = value.locatorTextHighLight;
        if (locatorTextHighlight == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, locatorTextHighlight);
        }
        statement.bindLong(13, value.timestamp);
        // Must equal the value at index 1; it selects the row to rewrite.
        statement.bindLong(14, value.id);
    }
}
