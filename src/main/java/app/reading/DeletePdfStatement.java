package app.reading;

import q1.RoomDatabase;
import q1.SharedSQLiteStatement;

public final class DeletePdfStatement extends SharedSQLiteStatement {
    protected DeletePdfStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String b() {
        // Only rows whose file_type equals 'pdf'; NULL file_type rows remain.
        return "DELETE FROM readings WHERE file_type = 'pdf'";
    }
}
