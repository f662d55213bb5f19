package app.reading;

import app.reading2.Reading;

import q1.EntityDeletionOrUpdateAdapter;
import q1.RoomDatabase;
import u1.SupportSQLiteStatement;

public final class ReadingDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    protected ReadingDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String b() {
        // Matches on id only; every other field of the passed Reading is ignored.
        return "DELETE FROM `readings` WHERE `id` = ?";
    }

    @Override 
    public void d(SupportSQLiteStatement statement, Object item) {
        statement.O(((Reading) item).id, 1);
    }
}
