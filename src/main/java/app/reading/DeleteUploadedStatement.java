/*
 * Shared Room statement that deletes readings with uploaded above zero, which are the rows
 * markUploaded has stamped with a positive value.
 */
package app.reading;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUploadedStatement extends SharedSQLiteStatement {
    protected DeleteUploadedStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM readings WHERE uploaded > 0";
    }
}
