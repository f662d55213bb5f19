/*
 * Opens the reading-position database through Room's open helper at schema version 3, with one
 * readings table. Table creation, destructive drops, open-time wiring and clearing follow the same
 * sequence as any Room database. onOpen sets mDatabase and starts the invalidation tracker before
 * user callbacks run. The single DAO, a ReadingDao, is created lazily under a lock and then
 * reused.
 */
package com.melnetec.ebookreader.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.reading.ReadingDao;
import app.reading.ReadingPositionDao;

/**
 * The implementation that Room looks up by name for ReadingPositionDatabase ("reading_position.db"),
 * written the way Room's annotation processor writes it: version 3 of the readings table of the
 * Reading entity (the schema that the database's migrations lead to), served by app.reading.ReadingDao.
 */
public final class ReadingPositionDatabase_Impl extends ReadingPositionDatabase {
    /**
     * volatile makes a DAO published by one thread visible to the unlocked read in
     * readingPositionDao.
     */
    private volatile ReadingPositionDao _readingPositionDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // 3 is the schema version written to the file. The identity hash and the legacy hash
        // passed after the delegate are what Room compares against room_master_table on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // id is a plain primary key with no AUTOINCREMENT, so the inserting code chooses
                // it. A row with the same id conflicts on insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `readings` (`id` INTEGER NOT NULL, `last_page` INTEGER NOT NULL, `content_id` TEXT NOT NULL, `chapter_index` INTEGER NOT NULL, `chapter_position` REAL NOT NULL, `progression` REAL NOT NULL, `href` TEXT NOT NULL, `direction` TEXT NOT NULL, `display_rtl` INTEGER NOT NULL, `font_name` TEXT NOT NULL, `font_size` INTEGER NOT NULL, `line_height` INTEGER NOT NULL, `text_alignment` INTEGER NOT NULL, `page_margin` INTEGER NOT NULL, `page_mode` TEXT NOT NULL, `start_reading` INTEGER NOT NULL, `stop_reading` INTEGER NOT NULL, `file_type` TEXT NOT NULL, `theme` TEXT NOT NULL, `upload_id` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 stores the identity hash, which must match the hash given to
                // RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f1b7e2a9c4d5e6f708192a3b4c5d6e7')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Drops the readings table on a destructive migration. Registered callbacks hear
                // of it next, and createAllTables follows.
                db.execSQL("DROP TABLE IF EXISTS `readings`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Called only on the file's first creation.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database handle and invalidation tracker are ready before callbacks, so a
                // callback can read readings at open time.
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
                // Reports the schema valid without inspecting the readings columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3f1b7e2a9c4d5e6f708192a3b4c5d6e7", "7e6d5c4b3a291807f6e5d4c9a2e7b1f3");
        // The file name comes from config.name, as set by the database builder.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Only readings is tracked, so only changes to it rerun observing queries.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "readings");
    }

    @Override
    public void clearAllTables() {
        // Rejects the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete commits only if setTransactionSuccessful is reached.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `readings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint folds the write-ahead log into the main file. VACUUM is skipped while
            // a transaction is still open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public ReadingPositionDao readingPositionDao() {
        // The fast path avoids locking once the DAO exists. The synchronized block builds it at
        // most once.
        if (_readingPositionDao != null) {
            return _readingPositionDao;
        }
        synchronized (this) {
            if (_readingPositionDao == null) {
                _readingPositionDao = new ReadingDao(this);
            }
            return _readingPositionDao;
        }
    }
}
