package app.reading;

import q1.RoomDatabase;
import q1.SharedSQLiteStatement;

public final class DeleteEmptyFileTypeStatement extends SharedSQLiteStatement {
    protected DeleteEmptyFileTypeStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String b() {
        // Empty string only; rows whose file_type is NULL are not matched.
        return "DELETE FROM readings WHERE file_type = ''";
    }
}
