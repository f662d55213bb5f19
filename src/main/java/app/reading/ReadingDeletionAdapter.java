/*
 * Room adapter that deletes one reading by primary key, binding only the Reading's id, so the
 * values in its other fields do not affect which row is removed.
 */
package app.reading;

import app.reading2.Reading;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    protected ReadingDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM `readings` WHERE `id` = ?";
    }

    @Override 
    public void bind(SupportSQLiteStatement statement, Object item) {
        statement.bindLong(1, ((Reading) item).id);
    }
}
