/*
 * Connects AppDatabase to SQLite through Room. createOpenHelper gives Room a delegate that
 * creates, drops and checks the licenses, readings and passwords tables. On every open, the
 * delegate also records the connection and starts change tracking before any user callback runs.
 * Each DAO accessor builds its object once, lazily, under the instance lock. clearAllTables
 * empties the three tables in one transaction and then compacts the file.
 */
package com.telvatix.elibrary.android.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.license.DownloadDaoImpl;
import app.license.LicenseDao;
import app.license.PasswordDaoImpl;
import app.license.PlaybackQueue;
import app.license.ReaderStore;
import app.license.SentenceSource;

/**
 * The implementation that Room looks up by name for AppDatabase ("melnetec_elibrary.db", version 4,
 * the version its migrations reach), written the way Room's annotation processor writes it: the
 * licenses table of the License entity (LicenseDao), the readings table of the Reading entity
 * (DownloadDaoImpl) and the passwords table of the Password entity (PasswordDaoImpl).
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These are volatile so that the lock-free first read in each accessor sees a reference fully
     * published by the thread that created it. Each stays null until its accessor is first called.
     */
    private volatile ReaderStore _readerStore;
    private volatile SentenceSource _sentenceSource;
    private volatile PlaybackQueue _playbackQueue;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // RoomOpenHelper compares the file's stored version with the 4 given here to choose
        // between createAllTables, migrations, or dropping and recreating the tables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Every column is NOT NULL, so an insert that leaves any of them null fails.
                // license_id is the primary key in all three tables, so each table holds at most
                // one row per license.
                db.execSQL("CREATE TABLE IF NOT EXISTS `licenses` (`license_id` TEXT NOT NULL, `author_name` TEXT NOT NULL, `content_type` TEXT NOT NULL, `content_id` TEXT NOT NULL, `cover_image` TEXT NOT NULL, `cover_image_webp` TEXT NOT NULL, `creator_id` TEXT NOT NULL, `expire_date` INTEGER NOT NULL, `file_type` TEXT NOT NULL, `licence_type` TEXT NOT NULL, `member_id` TEXT NOT NULL, `register_date` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `title` TEXT NOT NULL, `channel` TEXT NOT NULL, `duration` TEXT NOT NULL, `playlist` TEXT NOT NULL, `client_id` TEXT NOT NULL, `download_timestamp` INTEGER NOT NULL, `last_reading` INTEGER NOT NULL, `progression` REAL NOT NULL, PRIMARY KEY(`license_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `readings` (`license_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `cover_image` TEXT NOT NULL, `file_type` TEXT NOT NULL, `licence_type` TEXT NOT NULL, `last_reading` INTEGER NOT NULL, `expire_date` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `duration` TEXT NOT NULL, `playlist` TEXT NOT NULL, `progression` REAL NOT NULL, `downloaded` INTEGER NOT NULL, PRIMARY KEY(`license_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `passwords` (`license_id` TEXT NOT NULL, `algorithm` TEXT NOT NULL, `salt` TEXT NOT NULL, PRIMARY KEY(`license_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room checks this identity hash on each open against the first hash given to
                // RoomOpenHelper. OR REPLACE keeps a single row however often this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1e0c7d2f9a4e86b3c1d0a9f8e7d6c5')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `licenses`");
                db.execSQL("DROP TABLE IF EXISTS `readings`");
                db.execSQL("DROP TABLE IF EXISTS `passwords`");
                // Callbacks are told only after the three tables are gone.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // This runs only for a newly created file, after createAllTables, so callbacks
                // already find the tables in place.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // This is set before the tracker and the callbacks so that they, and any query
                // they start, use this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // TableInfo.read returns no columns for a table that doesn't exist. So this check
                // passes whenever each table exists with any columns, and the first absent table
                // fails the open with its name in the message.
                for (String _table : new String[] {"licenses", "readings", "passwords"}) {
                    final TableInfo _existing = TableInfo.read(db, _table);
                    if (_existing.columns.isEmpty()) {
                        return new RoomOpenHelper.ValidationResult(false, _table + " is missing");
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b1e0c7d2f9a4e86b3c1d0a9f8e7d6c5", "c5d6e7f8a9d0c1b3e64a9f2d7c0e1b5a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables or views to follow; only writes to the
        // three named tables trigger invalidation.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "licenses", "readings", "passwords");
    }

    @Override
    public void clearAllTables() {
        // This throws if called on the main thread, unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so a failure leaves every table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `licenses`");
            _db.execSQL("DELETE FROM `readings`");
            _db.execSQL("DELETE FROM `passwords`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves committed WAL pages into the main file so that VACUUM can
            // rebuild and shrink it. SQLite refuses VACUUM inside a transaction, so it is skipped
            // while an enclosing transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public ReaderStore licenseDao() {
        if (_readerStore != null) {
            return _readerStore;
        }
        // The field is checked again under the lock because another thread may have created the
        // object between the unlocked check and taking the lock. Without the recheck, two
        // instances could be handed out. The other two accessors follow the same pattern.
        synchronized (this) {
            if (_readerStore == null) {
                _readerStore = new LicenseDao(this);
            }
            return _readerStore;
        }
    }

    @Override
    @NonNull
    public SentenceSource readingDao() {
        if (_sentenceSource != null) {
            return _sentenceSource;
        }
        synchronized (this) {
            if (_sentenceSource == null) {
                _sentenceSource = new PasswordDaoImpl(this);
            }
            return _sentenceSource;
        }
    }

    @Override
    @NonNull
    public PlaybackQueue downloadDao() {
        if (_playbackQueue != null) {
            return _playbackQueue;
        }
        synchronized (this) {
            if (_playbackQueue == null) {
                _playbackQueue = new DownloadDaoImpl(this);
            }
            return _playbackQueue;
        }
    }
}
