/*
 * A reusable statement that removes every row of the licenses table; it takes no parameters.
 */
package app.license;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM licenses";
    }

    protected DeleteAllQuery(RoomDatabase database) {
        super(database);
    }
}
