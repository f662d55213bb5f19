/*
 * Supplies one reusable statement that removes every row from pdf_bookmarks, with no parameters
 * and no filter.
 */
package app.reading;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PdfBookmarkClearAdapter extends SharedSQLiteStatement {
    protected PdfBookmarkClearAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM pdf_bookmarks";
    }
}
