package app.reading;

import q1.RoomDatabase;
import q1.SharedSQLiteStatement;

public final class DeleteEpubStatement extends SharedSQLiteStatement {
    protected DeleteEpubStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String b() {
        // Only rows whose file_type equals 'epub'; NULL file_type rows remain.
        return "DELETE FROM readings WHERE file_type = 'epub'";
    }
}
