/*
 * Opens and manages the SQLite file behind MediaPlayerRoomDatabase at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and opens the single
 * listening_sessions table, then hands the platform helper back to RoomDatabase.
 * createInvalidationTracker registers that table so that writes to it are tracked. clearAllTables
 * empties it. getMediaDao lazily builds the one ItemLookup_Impl that reads and writes through this
 * database.
 */
package com.melnetec.mediaplayer.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.lookup.ItemLookup;
import app.lookup.ItemLookup_Impl;

/**
 * The implementation that Room looks up by name for MediaPlayerRoomDatabase ("media_player.db"),
 * written the way Room's annotation processor writes it: the listening_sessions table of the
 * ListeningSession entity, served by ItemLookup_Impl.
 */
public final class MediaPlayerRoomDatabase_Impl extends MediaPlayerRoomDatabase {
    /**
     * Written only under the lock in getMediaDao and read without it; volatile makes the first,
     * unlocked check see a fully built instance.
     */
    private volatile ItemLookup _itemLookup;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Version 1 is the schema version. The first hash string matches the one that
        // createAllTables stores, and RoomOpenHelper compares the stored value against it when an
        // existing file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // uploadId is the primary key, so two sessions with the same uploadId cannot both
                // be stored. IF NOT EXISTS keeps a rerun from failing on a file that already has
                // the table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `listening_sessions` (`startListening` INTEGER NOT NULL, `stopListening` INTEGER NOT NULL, `licenseId` TEXT NOT NULL, `contentId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `position` INTEGER NOT NULL, `uploadId` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`uploadId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row holding the identity hash and overwrites any
                // earlier one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b9e1c7d5a2f4e60b8c1d9e2f7a4b6c3')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the entity table is dropped; room_master_table stays and is rewritten by
                // the next createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `listening_sessions`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker is initialised and before the callbacks
                // run, since both work on the open database.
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
                // Always reports the schema as valid, so no table or column check runs when the
                // file is opened.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3b9e1c7d5a2f4e60b8c1d9e2f7a4b6c3", "c3b6a4f7e2d9c1b8064e2f5a7d1c9e3b");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        // config.sqliteOpenHelperFactory decides which SQLite implementation opens the file named
        // config.name.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no views and no shadow tables, so only
        // listening_sessions is watched.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "listening_sessions");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `listening_sessions`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even when the delete failed, and it folds the WAL into the main
            // file before any VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction. When the caller holds an outer
            // transaction, endTransaction leaves it open and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public ItemLookup getMediaDao() {
        // Once the instance exists this path skips the lock. The second check inside the lock
        // stops two threads from each creating an instance.
        if (_itemLookup != null) {
            return _itemLookup;
        }
        synchronized (this) {
            if (_itemLookup == null) {
                _itemLookup = new ItemLookup_Impl(this);
            }
            return _itemLookup;
        }
    }
}
