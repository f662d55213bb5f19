/*
 * A reusable statement that deletes rows whose license_id equals its one parameter, which the
 * caller binds before running it.
 */
package app.license;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteByIdQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM licenses WHERE license_id == ?";
    }

    protected DeleteByIdQuery(RoomDatabase database) {
        super(database);
    }
}
