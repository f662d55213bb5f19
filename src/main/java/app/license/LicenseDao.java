/*
 * Reads and writes License rows in the licenses table through Room. Whole-object writes go through
 * the three entity adapters, and deletes by id, by expiry or of all rows reuse the three shared
 * statements. Reads bind a RoomSQLiteQuery and turn each cursor row into a License by looking up
 * columns by name. Each operation wraps its work in its own transaction on the shared database
 * field, and saveProgress nests getLicenseById and update inside an outer one. expire_date is the
 * time axis: listByBook and removeBook pick rows at or before a time, and loadProgress picks rows
 * after it.
 */
package app.license;

import android.database.Cursor;

import java.util.ArrayList;

import app.content3.License;
import androidx.room.util.CursorUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

/**
 * Store for License rows in the licenses table. Every method that reads or writes follows the same
 * call order on database: assertNotSuspendingTransaction(), then beginTransaction(), then the
 * work, then setTransactionSuccessful() once the work has succeeded. endTransaction() sits in a
 * finally block, so it runs whether or not the work throws.
 */
public final class LicenseDao implements ReaderStore {
    /**
     * Every method uses this instance, and all the adapters and statements below are built against
     * it.
     */
    public final RoomDatabase database;
    /**
     * Used only by insert; its INSERT OR IGNORE leaves an existing conflicting row unchanged
     * instead of replacing it.
     */
    public final InsertAdapter insertAdapter;
    public final DeleteAdapter deleteAdapter;
    public final UpdateAdapter updateAdapter;
    /**
     * The shared statements are acquired and released around each call, so one compiled statement
     * is reused each time.
     */
    public final DeleteExpiredQuery deleteExpiredQuery;
    public final DeleteAllQuery deleteAllQuery;
    public final DeleteByIdQuery deleteByIdQuery;

    /**
     * Builds each adapter and statement once against the given database, so later calls reuse them
     * instead of building new ones.
     */
    public LicenseDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database);
        this.deleteAdapter = new DeleteAdapter(database);
        this.updateAdapter = new UpdateAdapter(database);
        this.deleteExpiredQuery = new DeleteExpiredQuery(database);
        this.deleteAllQuery = new DeleteAllQuery(database);
        this.deleteByIdQuery = new DeleteByIdQuery(database);
    }

    /**
     * Adds a row through insertAdapter. If SQLite ignores a conflicting row, the call still
     * returns normally and the transaction commits with nothing changed.
     */
    @Override
    public final void insert(License license) {
        RoomDatabase db = this.database;
        // The assertion runs before beginTransaction, so if it throws, no transaction has been
        // opened and none is left open.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.insertAdapter.insert(license);
            // Reached only when the adapter call returns normally; an exception skips it and goes
            // straight to endTransaction().
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites all columns of the row keyed by license.licenseId. A License whose id is not stored
     * leaves the table unchanged. A constraint failure under OR ABORT throws out of handle() and
     * skips setTransactionSuccessful.
     */
    @Override
    public final void update(License license) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.updateAdapter.handle(license);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the License whose license_id equals licenseId, or null if no row matches. If several
     * rows matched, only the first the cursor yields would be used.
     */
    public final License getLicenseById(String licenseId) {
        // The 1 reserves one bind slot; the query object is handed back through release() in the
        // inner finally.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM licenses WHERE license_id == ?", 1);
        acquire.bindString(1, licenseId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Cursor query = androidx.room.util.DBUtil.query(db, acquire, false, null);
            try {
                // Column indexes are looked up by name, so the column order of SELECT * does not
                // matter. A missing column throws IllegalArgumentException before any row is read.
                int licenseIdIndex = CursorUtil.getColumnIndexOrThrow(query, "license_id");
                int authorNameIndex = CursorUtil.getColumnIndexOrThrow(query, "author_name");
                int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "content_type");
                int contentIdIndex = CursorUtil.getColumnIndexOrThrow(query, "content_id");
                int coverImageIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_image");
                int coverImageWebpIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_image_webp");
                int creatorIdIndex = CursorUtil.getColumnIndexOrThrow(query, "creator_id");
                int expireDateIndex = CursorUtil.getColumnIndexOrThrow(query, "expire_date");
                int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "file_type");
                int licenceTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "licence_type");
                int memberIdIndex = CursorUtil.getColumnIndexOrThrow(query, "member_id");
                int registerDateIndex = CursorUtil.getColumnIndexOrThrow(query, "register_date");
                int startDateIndex = CursorUtil.getColumnIndexOrThrow(query, "start_date");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                int channelIndex = CursorUtil.getColumnIndexOrThrow(query, "channel");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int playlistIndex = CursorUtil.getColumnIndexOrThrow(query, "playlist");
                int clientIdIndex = CursorUtil.getColumnIndexOrThrow(query, "client_id");
                int downloadTimestampIndex = CursorUtil.getColumnIndexOrThrow(query, "download_timestamp");
                int lastReadingIndex = CursorUtil.getColumnIndexOrThrow(query, "last_reading");
                int progressionIndex = CursorUtil.getColumnIndexOrThrow(query, "progression");
                License license = null;
                // moveToFirst returns false for an empty result, which leaves license null.
                if (query.moveToFirst()) {
                    // Each text column is tested with isNull first so that SQL NULL becomes Java
                    // null.
                    String storedLicenseId = query.isNull(licenseIdIndex) ? null : query.getString(licenseIdIndex);
                    String authorName = query.isNull(authorNameIndex) ? null : query.getString(authorNameIndex);
                    String contentType = query.isNull(contentTypeIndex) ? null : query.getString(contentTypeIndex);
                    String contentId = query.isNull(contentIdIndex) ? null : query.getString(contentIdIndex);
                    String coverImage = query.isNull(coverImageIndex) ? null : query.getString(coverImageIndex);
                    String coverImageWebp = query.isNull(coverImageWebpIndex) ? null : query.getString(coverImageWebpIndex);
                    String creatorId = query.isNull(creatorIdIndex) ? null : query.getString(creatorIdIndex);
                    // expire_date and the other numeric columns are read directly as numbers, with
                    // no isNull test.
                    long expireDate = query.getLong(expireDateIndex);
                    String fileType = query.isNull(fileTypeIndex) ? null : query.getString(fileTypeIndex);
                    String licenceType = query.isNull(licenceTypeIndex) ? null : query.getString(licenceTypeIndex);
                    String memberId = query.isNull(memberIdIndex) ? null : query.getString(memberIdIndex);
                    long registerDate = query.getLong(registerDateIndex);
                    long startDate = query.getLong(startDateIndex);
                    String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                    String channel = query.isNull(channelIndex) ? null : query.getString(channelIndex);
                    String duration = query.isNull(durationIndex) ? null : query.getString(durationIndex);
                    String playlist = query.isNull(playlistIndex) ? null : query.getString(playlistIndex);
                    String clientId = query.isNull(clientIdIndex) ? null : query.getString(clientIdIndex);
                    long downloadTimestamp = query.getLong(downloadTimestampIndex);
                    long lastReading = query.getLong(lastReadingIndex);
                    // progression was stored through bindDouble; getFloat narrows it back to the
                    // float that License takes.
                    float progression = query.getFloat(progressionIndex);
                    // The arguments follow the same 21-column order that InsertAdapter and
                    // UpdateAdapter bind.
                    license = new License(storedLicenseId, authorName, contentType, contentId, coverImage, coverImageWebp, creatorId, expireDate,
                            fileType, licenceType, memberId, registerDate, startDate, title, channel, duration, playlist, clientId, downloadTimestamp, lastReading, progression);
                }
                // Reached only after the row has been fully read. If reading throws, the finally
                // blocks still close the cursor and call release() and endTransaction().
                db.setTransactionSuccessful();
                return license;
            } finally {
                // The cursor is closed before acquire.release(), and both happen before db.endTransaction() in the
                // outer finally.
                query.close();
                acquire.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the row with the largest register_date, or null when the table is empty. SQL gives
     * tied rows no fixed order, so which of several tied rows comes back is not fixed.
     */
    @Override
    public final License getCurrent() {
        // The query has no parameters, hence the 0 passed to acquire.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM licenses ORDER BY register_date DESC LIMIT 1", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Cursor query = androidx.room.util.DBUtil.query(db, acquire, false, null);
            try {
                int licenseIdIndex = CursorUtil.getColumnIndexOrThrow(query, "license_id");
                int authorNameIndex = CursorUtil.getColumnIndexOrThrow(query, "author_name");
                int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "content_type");
                int contentIdIndex = CursorUtil.getColumnIndexOrThrow(query, "content_id");
                int coverImageIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_image");
                int coverImageWebpIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_image_webp");
                int creatorIdIndex = CursorUtil.getColumnIndexOrThrow(query, "creator_id");
                int expireDateIndex = CursorUtil.getColumnIndexOrThrow(query, "expire_date");
                int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "file_type");
                int licenceTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "licence_type");
                int memberIdIndex = CursorUtil.getColumnIndexOrThrow(query, "member_id");
                int registerDateIndex = CursorUtil.getColumnIndexOrThrow(query, "register_date");
                int startDateIndex = CursorUtil.getColumnIndexOrThrow(query, "start_date");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                int channelIndex = CursorUtil.getColumnIndexOrThrow(query, "channel");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int playlistIndex = CursorUtil.getColumnIndexOrThrow(query, "playlist");
                int clientIdIndex = CursorUtil.getColumnIndexOrThrow(query, "client_id");
                int downloadTimestampIndex = CursorUtil.getColumnIndexOrThrow(query, "download_timestamp");
                int lastReadingIndex = CursorUtil.getColumnIndexOrThrow(query, "last_reading");
                int progressionIndex = CursorUtil.getColumnIndexOrThrow(query, "progression");
                License license = null;
                if (query.moveToFirst()) {
                    String licenseId = query.isNull(licenseIdIndex) ? null : query.getString(licenseIdIndex);
                    String authorName = query.isNull(authorNameIndex) ? null : query.getString(authorNameIndex);
                    String contentType = query.isNull(contentTypeIndex) ? null : query.getString(contentTypeIndex);
                    String contentId = query.isNull(contentIdIndex) ? null : query.getString(contentIdIndex);
                    String coverImage = query.isNull(coverImageIndex) ? null : query.getString(coverImageIndex);
                    String coverImageWebp = query.isNull(coverImageWebpIndex) ? null : query.getString(coverImageWebpIndex);
                    String creatorId = query.isNull(creatorIdIndex) ? null : query.getString(creatorIdIndex);
                    long expireDate = query.getLong(expireDateIndex);
                    String fileType = query.isNull(fileTypeIndex) ? null : query.getString(fileTypeIndex);
                    String licenceType = query.isNull(licenceTypeIndex) ? null : query.getString(licenceTypeIndex);
                    String memberId = query.isNull(memberIdIndex) ? null : query.getString(memberIdIndex);
                    long registerDate = query.getLong(registerDateIndex);
                    long startDate = query.getLong(startDateIndex);
                    String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                    String channel = query.isNull(channelIndex) ? null : query.getString(channelIndex);
                    String duration = query.isNull(durationIndex) ? null : query.getString(durationIndex);
                    String playlist = query.isNull(playlistIndex) ? null : query.getString(playlistIndex);
                    String clientId = query.isNull(clientIdIndex) ? null : query.getString(clientIdIndex);
                    long downloadTimestamp = query.getLong(downloadTimestampIndex);
                    long lastReading = query.getLong(lastReadingIndex);
                    float progression = query.getFloat(progressionIndex);
                    license = new License(licenseId, authorName, contentType, contentId, coverImage, coverImageWebp, creatorId, expireDate,
                            fileType, licenceType, memberId, registerDate, startDate, title, channel, duration, playlist, clientId, downloadTimestamp, lastReading, progression);
                }
                db.setTransactionSuccessful();
                return license;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Binds name against content_id and keeps only rows whose licence_type is the literal
     * 'Sample'. Every match is returned as a License in the order SQLite yields it, and the list
     * is empty when nothing matches.
     */
    @Override
    public final ArrayList listByName(String name) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM licenses WHERE content_id == ? AND licence_type == 'Sample'", 1);
        // A null name is bound as NULL. Since content_id == NULL is never true in SQL, the list is
        // then empty.
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Cursor query = androidx.room.util.DBUtil.query(db, acquire, false, null);
            try {
                int licenseIdIndex = CursorUtil.getColumnIndexOrThrow(query, "license_id");
                int authorNameIndex = CursorUtil.getColumnIndexOrThrow(query, "author_name");
                int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "content_type");
                int contentIdIndex = CursorUtil.getColumnIndexOrThrow(query, "content_id");
                int coverImageIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_image");
                int coverImageWebpIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_image_webp");
                int creatorIdIndex = CursorUtil.getColumnIndexOrThrow(query, "creator_id");
                int expireDateIndex = CursorUtil.getColumnIndexOrThrow(query, "expire_date");
                int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "file_type");
                int licenceTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "licence_type");
                int memberIdIndex = CursorUtil.getColumnIndexOrThrow(query, "member_id");
                int registerDateIndex = CursorUtil.getColumnIndexOrThrow(query, "register_date");
                int startDateIndex = CursorUtil.getColumnIndexOrThrow(query, "start_date");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                int channelIndex = CursorUtil.getColumnIndexOrThrow(query, "channel");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int playlistIndex = CursorUtil.getColumnIndexOrThrow(query, "playlist");
                int clientIdIndex = CursorUtil.getColumnIndexOrThrow(query, "client_id");
                int downloadTimestampIndex = CursorUtil.getColumnIndexOrThrow(query, "download_timestamp");
                int lastReadingIndex = CursorUtil.getColumnIndexOrThrow(query, "last_reading");
                int progressionIndex = CursorUtil.getColumnIndexOrThrow(query, "progression");
                // getCount sizes the list to the row count up front. The loop then starts before
                // the first row and reads each row once.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String licenseId = query.isNull(licenseIdIndex) ? null : query.getString(licenseIdIndex);
                    String authorName = query.isNull(authorNameIndex) ? null : query.getString(authorNameIndex);
                    String contentType = query.isNull(contentTypeIndex) ? null : query.getString(contentTypeIndex);
                    String contentId = query.isNull(contentIdIndex) ? null : query.getString(contentIdIndex);
                    String coverImage = query.isNull(coverImageIndex) ? null : query.getString(coverImageIndex);
                    String coverImageWebp = query.isNull(coverImageWebpIndex) ? null : query.getString(coverImageWebpIndex);
                    String creatorId = query.isNull(creatorIdIndex) ? null : query.getString(creatorIdIndex);
                    long expireDate = query.getLong(expireDateIndex);
                    String fileType = query.isNull(fileTypeIndex) ? null : query.getString(fileTypeIndex);
                    String licenceType = query.isNull(licenceTypeIndex) ? null : query.getString(licenceTypeIndex);
                    String memberId = query.isNull(memberIdIndex) ? null : query.getString(memberIdIndex);
                    long registerDate = query.getLong(registerDateIndex);
                    long startDate = query.getLong(startDateIndex);
                    String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                    String channel = query.isNull(channelIndex) ? null : query.getString(channelIndex);
                    String duration = query.isNull(durationIndex) ? null : query.getString(durationIndex);
                    String playlist = query.isNull(playlistIndex) ? null : query.getString(playlistIndex);
                    String clientId = query.isNull(clientIdIndex) ? null : query.getString(clientIdIndex);
                    long downloadTimestamp = query.getLong(downloadTimestampIndex);
                    long lastReading = query.getLong(lastReadingIndex);
                    float progression = query.getFloat(progressionIndex);
                    arrayList.add(new License(licenseId, authorName, contentType, contentId, coverImage, coverImageWebp, creatorId, expireDate,
                            fileType, licenceType, memberId, registerDate, startDate, title, channel, duration, playlist, clientId, downloadTimestamp, lastReading, progression));
                }
                db.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the license_id of every row whose expire_date is at or before time. For example,
     * with time 1000, rows expiring at 999 and 1000 are listed and a row at 1001 is not. These are
     * the rows removeBook would delete for the same value.
     */
    @Override
    public final ArrayList listByBook(long time) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT license_id FROM licenses WHERE expire_date <= ?", 1);
        acquire.bindLong(1, time);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Cursor query = androidx.room.util.DBUtil.query(db, acquire, false, null);
            try {
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // Index 0 is valid because the query selects only license_id.
                    String licenseId = query.isNull(0) ? null : query.getString(0);
                    arrayList.add(licenseId);
                }
                db.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes rows whose license_id equals licenceId through the shared deleteByIdQuery statement.
     * A null id binds NULL, which matches no row.
     */
    @Override
    public final void remove(String licenceId) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedQuery = this.deleteByIdQuery;
        // The statement is bound before db.beginTransaction(). It is passed back to sharedQuery.release only after
        // db.endTransaction() in the finally block, so that also happens when execution throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedQuery.acquire();
        if (licenceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, licenceId);
        }
        db.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is not kept, so callers
            // cannot tell whether a row existed.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedQuery.release(statement);
        }
    }

    /**
     * Deletes every row with expire_date at or before expireDate. These are the rows listByBook
     * returns for the same value, so a caller can read the ids first and then delete them.
     */
    @Override
    public final void removeBook(long expireDate) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedQuery = this.deleteExpiredQuery;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedQuery.acquire();
        statement.bindLong(1, expireDate);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedQuery.release(statement);
        }
    }

    /**
     * Removes the row keyed by license.licenseId through deleteAdapter; only the License's id is
     * used, and its other fields play no part.
     */
    @Override
    public final void delete(License license) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.deleteAdapter.handle(license);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties the licenses table in one transaction, using the parameterless deleteAllQuery.
     */
    @Override
    public final void clear() {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedQuery = this.deleteAllQuery;
        // There is no bind step, because the statement has no parameters.
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedQuery.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedQuery.release(statement);
        }
    }

    /**
     * Returns a LiveData over rows with expire_date strictly after expireDate and the given
     * client_id, newest register_date first. The strict > complements the <= used by listByBook
     * and removeBook: with expireDate 1000, a row expiring at 1000 is left out here but would be
     * removed by removeBook(1000). Nothing here opens a transaction; the bound query is handed to
     * LicensesQueryCallable.
     */
    @Override
    public final LiveData loadProgress(long expireDate, String memberId) {
        // memberId is bound against client_id, and the query does not test member_id.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM licenses WHERE expire_date > ? AND client_id == ? ORDER BY register_date DESC", 2);
        acquire.bindLong(1, expireDate);
        // A null memberId binds NULL, and client_id == NULL matches no row, so no row is then
        // selected.
        if (memberId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, memberId);
        }
        // Result is re-queried whenever the licenses table changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"licenses"}, new LicensesQueryCallable(this, acquire));
    }

    /**
     * Sets last_reading of the license whose id is licenceId by reading the full row and writing
     * it back. If no row has that id, nothing is written, but the outer transaction is still
     * marked successful.
     */
    @Override
    public final void saveProgress(long lastReading, String licenceId) {
        RoomDatabase db = this.database;
        // getLicenseById and update each make their own beginTransaction(),
        // setTransactionSuccessful() and endTransaction() calls. Here they run nested between this
        // outer beginTransaction() and endTransaction(), so the read and the write sit inside one
        // outer pair.
        db.beginTransaction();
        try {
            License licenseById = getLicenseById(licenceId);
            if (licenseById != null) {
                // Only lastReading changes on the object just read, so update rewrites every other
                // column with its stored value.
                licenseById.lastReading = lastReading;
                update(licenseById);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
