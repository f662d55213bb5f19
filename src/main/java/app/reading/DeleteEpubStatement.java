/*
 * Shared Room statement that deletes every reading whose file_type is exactly 'epub'; it takes no
 * bound arguments and leaves other types alone.
 */
package app.reading;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteEpubStatement extends SharedSQLiteStatement {
    protected DeleteEpubStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM readings WHERE file_type = 'epub'";
    }
}
