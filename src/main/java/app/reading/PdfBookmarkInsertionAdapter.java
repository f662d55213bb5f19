/*
 * Writes one PdfBookmark into pdf_bookmarks across six columns; insert() compiles createQuery()
 * and fills it through bind().
 */
package app.reading;

import app.reading2.PdfBookmark;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PdfBookmarkInsertionAdapter extends EntityInsertionAdapter {
    protected PdfBookmarkInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, while a nonzero id such as 4 replaces any row
        // holding 4 through OR REPLACE.
        return "INSERT OR REPLACE INTO `pdf_bookmarks` (`id`,`book_id`,`book_title`,`page_bookmark`,`progression`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    /**
     * Indexes 1 to 6 follow the column list in createQuery() and must change with it.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        PdfBookmark value = (PdfBookmark) o;
        statement.bindLong(1, value.id);
        String bookId = value.bookId;
        if (bookId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, bookId);
        }

        String bookTitle = value.bookTitle;
        if (bookTitle == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, bookTitle);
        }
        // pageBookmark and timestamp go in as integers and progression as a double; the loader
        // reads them back with getInt, getLong and getFloat.
        statement.bindLong(4, value.pageBookmark);
        statement.bindDouble(5, value.progression);
        statement.bindLong(6, value.timestamp);
    }
}
