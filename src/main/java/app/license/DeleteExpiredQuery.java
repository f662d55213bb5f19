/*
 * A reusable statement that deletes rows whose expire_date is at or before its one parameter, so a
 * row with an equal value goes too.
 */
package app.license;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteExpiredQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM licenses WHERE expire_date <= ?";
    }

    protected DeleteExpiredQuery(RoomDatabase database) {
        super(database);
    }
}
