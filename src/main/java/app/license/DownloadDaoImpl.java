/*
 * Room data access for the readings table: it stores, rewrites and deletes licence rows and
 * exposes all rows as LiveData. Each write opens its own transaction. The three delete statements
 * are shared statements, each acquired, bound, run and released per call through execute. Insert
 * and update bind the same twelve columns through bindReading, and the update adds the key as a
 * thirteenth argument. state() hands its query to Room's invalidation tracker, which runs it again
 * whenever the readings table changes.
 */
package app.license;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.content3.Reading;

/**
 * AppDatabase's downloadDao(): the readings table of the Reading entity (one row per licence on
 * the device), written the way Room writes a DAO implementation.
 */
public final class DownloadDaoImpl implements PlaybackQueue {
    /**
     * The database every statement runs on; its transactions wrap every write.
     */
    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE means a stored row with a conflicting key is deleted and the new one is
     * written in its place, so enqueue also works as an upsert.
     */
    private final EntityInsertionAdapter<Reading> __insertionAdapterOfReading;
    /**
     * UPDATE OR ABORT matches rows by license_id, so a reading whose licence has no row changes
     * nothing rather than adding one.
     */
    private final EntityDeletionOrUpdateAdapter<Reading> __updateAdapterOfReading;
    /**
     * Shared statements are compiled once and reused. Each acquire must be paired with a release
     * so that the statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLicenseId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DownloadDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReading = new EntityInsertionAdapter<Reading>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Twelve placeholders in column order, which bindReading fills as 1 to 12.
                return "INSERT OR REPLACE INTO `readings` (`license_id`,`content_id`,`cover_image`,`file_type`,`licence_type`,`last_reading`,`expire_date`,`content_type`,`duration`,`playlist`,`progression`,`downloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Reading entity) {
                bindReading(statement, entity);
            }
        };
        this.__updateAdapterOfReading = new EntityDeletionOrUpdateAdapter<Reading>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `readings` SET `license_id` = ?,`content_id` = ?,`cover_image` = ?,`file_type` = ?,`licence_type` = ?,`last_reading` = ?,`expire_date` = ?,`content_type` = ?,`duration` = ?,`playlist` = ?,`progression` = ?,`downloaded` = ? WHERE `license_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Reading entity) {
                bindReading(statement, entity);
                // The WHERE placeholder comes after the twelve SET values, so it is index 13.
                // Binding the same licence id keeps the key unchanged while every other column is
                // overwritten.
                statement.bindString(13, entity.getLicenseId());
            }
        };
        this.__preparedStmtOfDeleteByLicenseId = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM readings WHERE license_id = ?";
            }
        };
        this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The boundary is inclusive: with 1000 bound, rows expiring at 999 or 1000 are
                // deleted and a row at 1001 stays.
                return "DELETE FROM readings WHERE expire_date <= ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM readings";
            }
        };
    }

    /**
     * Binds a Reading to placeholders 1 to 12 in the column order that both write queries use. A
     * change to either query's column list must be matched here and in the other query.
     */
    private static void bindReading(final SupportSQLiteStatement statement, final Reading entity) {
        statement.bindString(1, entity.getLicenseId());
        statement.bindString(2, entity.getContentId());
        statement.bindString(3, entity.getCoverImage());
        statement.bindString(4, entity.getFileType());
        statement.bindString(5, entity.getLicenseType());
        statement.bindLong(6, entity.getLastReading());
        statement.bindLong(7, entity.getExpireDate());
        statement.bindString(8, entity.getContentType());
        statement.bindString(9, entity.getDuration());
        statement.bindString(10, entity.getPlaylist());
        // Progression is written as a double and read back by state() with getFloat.
        statement.bindDouble(11, entity.getProgression());
        // SQLite has no boolean type, so downloaded is stored as 1 or 0, and state() treats any
        // nonzero value as true.
        statement.bindLong(12, entity.isDownloaded() ? 1 : 0);
    }

    /**
     * Runs a bound shared statement in its own transaction. The outer finally releases the
     * statement even when beginning or running the transaction throws, so it is never left checked
     * out. If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls it
     * back.
     */
    private void execute(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            shared.release(_stmt);
        }
    }

    /** Deletes the row of one licence. */
    @Override
    public void select(final String gameId) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // every method here makes it before touching the database.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLicenseId.acquire();
        // The licence id fills the single placeholder of the delete-by-licence statement.
        _stmt.bindString(1, gameId);
        execute(__preparedStmtOfDeleteByLicenseId, _stmt);
    }

    /** Stores a row, replacing the licence's older one. */
    @Override
    public void enqueue(final Reading transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            __insertionAdapterOfReading.insert(transaction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Rewrites the licence's stored row. */
    @Override
    public void dequeue(final Reading transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns how many rows changed, but that count is not passed on, so callers
            // get no sign of whether a row matched.
            __updateAdapterOfReading.handle(transaction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Deletes every row whose expire_date is at or before the given time (seconds). */
    @Override
    public void seek(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        // The value is compared with expire_date directly, so it must be in the same unit as the
        // stored rows.
        _stmt.bindLong(1, id);
        execute(__preparedStmtOfDeleteExpired, _stmt);
    }

    /** Deletes every row. */
    @Override
    public void play() {
        __db.assertNotSuspendingTransaction();
        // There are no arguments to bind, so the acquired statement goes straight to execute.
        execute(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
    }

    /** Every row, last read first, observed. */
    @Override
    public LiveData<List<Reading>> state() {
        // The query is acquired once and reused on every rerun, so it is released only when the
        // callable itself is collected, in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM readings ORDER BY last_reading DESC", 0);
        // Room runs call() on its query executor each time the readings table is invalidated while
        // the LiveData is active. The false argument means the read is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"readings"}, false, new Callable<List<Reading>>() {
            @Override
            public List<Reading> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, and a missing column
                    // throws rather than reading the wrong data.
                    final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
                    final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    final int _cursorIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "licence_type");
                    final int _cursorIndexOfLastReading = CursorUtil.getColumnIndexOrThrow(_cursor, "last_reading");
                    final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_date");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
                    final int _cursorIndexOfProgression = CursorUtil.getColumnIndexOrThrow(_cursor, "progression");
                    final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
                    // An empty table gives an empty list, never null.
                    final List<Reading> _result = new ArrayList<Reading>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new Reading(_cursor.getString(_cursorIndexOfLicenseId),
                                _cursor.getString(_cursorIndexOfContentId),
                                _cursor.getString(_cursorIndexOfCoverImage),
                                _cursor.getString(_cursorIndexOfFileType),
                                _cursor.getString(_cursorIndexOfLicenseType),
                                _cursor.getLong(_cursorIndexOfLastReading),
                                _cursor.getLong(_cursorIndexOfExpireDate),
                                _cursor.getString(_cursorIndexOfContentType),
                                _cursor.getString(_cursorIndexOfDuration),
                                _cursor.getString(_cursorIndexOfPlaylist),
                                _cursor.getFloat(_cursorIndexOfProgression),
                                _cursor.getInt(_cursorIndexOfDownloaded) != 0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Release is tied to the callable's lifetime because the LiveData may run the query
            // any number of times.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
