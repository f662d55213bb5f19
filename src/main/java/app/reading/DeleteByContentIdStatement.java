package app.reading;

import q1.RoomDatabase;
import q1.SharedSQLiteStatement;

public final class DeleteByContentIdStatement extends SharedSQLiteStatement {
    protected DeleteByContentIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String b() {
        // A row whose content_id is NULL is never matched, since NULL equals nothing.
        return "DELETE FROM readings WHERE content_id = ?";
    }
}
