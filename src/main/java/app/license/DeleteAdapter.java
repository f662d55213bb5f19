/*
 * Deletes the licenses row whose license_id matches a License. Room's handle() prepares the
 * statement from createQuery(), then calls bind() to put the entity's id in the one slot.
 */
package app.license;

import app.content3.License;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
    protected DeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `licenses` WHERE `license_id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        String licenseId = ((License) entity).licenseId;
        if (licenseId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, licenseId);
        }
    }
}
