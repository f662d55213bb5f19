/*
 * Rewrites every column of an existing licenses row from a License, finding the row by its
 * license_id. Room's handle() prepares the statement from createQuery(), calls bind() to fill the
 * 22 slots, then executes it. A License whose id matches no row changes nothing. LicenseDao.update
 * sends edits here, and saveProgress reaches it through update.
 */
package app.license;

import app.content3.License;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
    protected UpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes SQLite undo just this statement and raise an error when the new values
        // break a constraint. The error leaves through handle(), and LicenseDao.update's finally
        // then ends the transaction without marking it successful.
        return "UPDATE OR ABORT `licenses` SET `license_id` = ?,`author_name` = ?,`content_type` = ?,`content_id` = ?,`cover_image` = ?,`cover_image_webp` = ?,`creator_id` = ?,`expire_date` = ?,`file_type` = ?,`licence_type` = ?,`member_id` = ?,`register_date` = ?,`start_date` = ?,`title` = ?,`channel` = ?,`duration` = ?,`playlist` = ?,`client_id` = ?,`download_timestamp` = ?,`last_reading` = ?,`progression` = ? WHERE `license_id` = ?";
    }

    /**
     * Slots 1 to 21 follow the SET list in createQuery(), and slot 22 is the WHERE key, so there are 22
     * parameters in all. Numeric fields take the value first and the slot second.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // The cast assumes entity is a License; any other type fails with ClassCastException
        // before any slot is bound.
        License license = (License) entity;
        String licenseId = license.licenseId;
        if (licenseId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, licenseId);
        }
        String authorName = license.authorName;
        if (authorName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, authorName);
        }
        String contentType = license.contentType;
        if (contentType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, contentType);
        }
        String contentId = license.contentId;
        if (contentId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, contentId);
        }
        String coverImage = license.coverImage;
        if (coverImage == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, coverImage);
        }
        String coverImageWebp = license.coverImageWebp;
        if (coverImageWebp == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, coverImageWebp);
        }
        String creatorId = license.creatorId;
        if (creatorId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, creatorId);
        }
        // Each bindLong and bindDouble call takes the slot number first and the value second; here
        // slot 8 receives expireDate.
        statement.bindLong(8, license.expireDate);
        String fileType = license.fileType;
        if (fileType == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, fileType);
        }
        String licenceType = license.licenseType;
        if (licenceType == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, licenceType);
        }
        String memberId = license.memberId;
        if (memberId == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, memberId);
        }
        statement.bindLong(12, license.registerDate);
        statement.bindLong(13, license.startDate);
        String title = license.title;
        if (title == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, title);
        }
        String channel = license.channel;
        if (channel == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, channel);
        }
        String duration = license.duration;
        if (duration == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, duration);
        }
        String playlist = license.playlist;
        if (playlist == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, playlist);
        }
        String clientId = license.clientId;
        if (clientId == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, clientId);
        }
        statement.bindLong(19, license.downloadTimestamp);
        // Slot 20 is last_reading, the one field saveProgress changes; every other column is
        // written back with the value just read.
        statement.bindLong(20, license.lastReading);
        statement.bindDouble(21, license.progression);
        // The key is read again from licenseId for slot 22, so SET and WHERE get the same value
        // and the row keeps its id. A null licenseId makes the WHERE compare with NULL, which
        // matches no row.
        String whereLicenseId = license.licenseId;
        if (whereLicenseId == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, whereLicenseId);
        }
    }
}
