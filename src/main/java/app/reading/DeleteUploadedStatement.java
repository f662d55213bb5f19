package app.reading;

import q1.RoomDatabase;
import q1.SharedSQLiteStatement;

public final class DeleteUploadedStatement extends SharedSQLiteStatement {
    protected DeleteUploadedStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String b() {
        // Rows whose uploaded is 0, negative or NULL are kept.
        return "DELETE FROM readings WHERE uploaded > 0";
    }
}
