/*
 * Shared Room statement that empties the whole readings table; it takes no arguments, so nothing
 * is bound before it runs.
 */
package app.reading;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    protected DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM readings";
    }
}
