/*
 * Shared Room statement that deletes every reading whose content_id equals its one bound argument;
 * binding NULL removes nothing, since content_id = NULL is never true.
 */
package app.reading;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByContentIdStatement extends SharedSQLiteStatement {
    protected DeleteByContentIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM readings WHERE content_id = ?";
    }
}
