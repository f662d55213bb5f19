/*
 * Supplies one reusable statement that removes every row from epub_bookmarks, with no parameters
 * and no filter.
 */
package app.reading;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class EpubBookmarkClearAdapter extends SharedSQLiteStatement {
    protected EpubBookmarkClearAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM epub_bookmarks";
    }
}
