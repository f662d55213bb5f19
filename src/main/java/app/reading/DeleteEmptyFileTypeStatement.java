/*
 * Shared Room statement that removes readings whose file_type is the empty string; rows with a
 * NULL file_type stay, because = '' never matches NULL.
 */
package app.reading;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteEmptyFileTypeStatement extends SharedSQLiteStatement {
    protected DeleteEmptyFileTypeStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM readings WHERE file_type = ''";
    }
}
