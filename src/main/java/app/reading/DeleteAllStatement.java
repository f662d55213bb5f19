package app.reading;

import q1.RoomDatabase;
import q1.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    protected DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String b() {
        // No WHERE clause: every row is removed, uploaded or not.
        return "DELETE FROM readings";
    }
}
