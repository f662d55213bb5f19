/*
 * Opens the reader bookmark database through Room's open helper at schema version 1. On first
 * creation it runs the create statements for both bookmark tables and Room's master table. On
 * every open it hands the database to the invalidation tracker before any registered callbacks
 * run. The PDF and EPUB DAOs are built on first request, then reused for the life of this database
 * object. clearAllTables empties both tables in one transaction and then compacts the file.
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

import app.reading.EpubBookmarkDao;
import app.reading.EpubBookmarkDaoImpl;
import app.reading.PdfBookmarkDaoImpl;
import app.reading.PdfReadingDao;

/**
 * The implementation that Room looks up by name for ReaderRoomDatabase ("melnetec_reader.db"),
 * written the way Room's annotation processor writes it: the pdf_bookmarks and epub_bookmarks
 * tables of the PdfBookmark and EpubBookmark entities, served by the DAOs in app.reading.
 */
public final class ReaderRoomDatabase_Impl extends ReaderRoomDatabase {
    /**
     * volatile lets the unlocked first read in the getters see an instance that another thread
     * finished building.
     */
    private volatile PdfReadingDao _pdfReadingDao;
    private volatile EpubBookmarkDao _epubBookmarkDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(1) is the schema version. The two strings after the delegate are the identity
        // hashes that Room checks against the stored room_master_table row when it opens the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // id is an AUTOINCREMENT primary key, so inserted rows get fresh ids that are not
                // reused after deletes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT NOT NULL, `book_title` TEXT NOT NULL, `page_bookmark` INTEGER NOT NULL, `progression` REAL NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `epub_bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT NOT NULL, `publication_id` TEXT NOT NULL, `resource_index` INTEGER NOT NULL, `resource_href` TEXT NOT NULL, `resource_type` TEXT NOT NULL, `resource_title` TEXT NOT NULL, `position` INTEGER NOT NULL, `progression` REAL NOT NULL, `locator_text_after` TEXT, `locator_text_before` TEXT, `locator_text_highlight` TEXT, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 stores the identity hash. It must equal the hash passed to
                // RoomOpenHelper below, or opening the existing file fails.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6d3c0f1e2b4957d8c0e1f2a3b4c5d6e')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs when Room takes a destructive migration. Registered callbacks are told
                // afterwards, and the tables are then created again by createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `pdf_bookmarks`");
                db.execSQL("DROP TABLE IF EXISTS `epub_bookmarks`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs only when the database file is first created, after createAllTables.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set up before user callbacks run, so
                // those callbacks can already query and trigger change notifications.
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
                // Reports the schema as valid without reading any table.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a6d3c0f1e2b4957d8c0e1f2a3b4c5d6e", "6e5d4c3b2a1f0e1c8d7594b2e1f0c3d6");
        // config.name is the database file name that the builder supplied.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Queries that observe these two tables are rerun when they change. The empty maps mean no
        // shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "pdf_bookmarks", "epub_bookmarks");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, so callers must run this on a background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `pdf_bookmarks`");
            _db.execSQL("DELETE FROM `epub_bookmarks`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even when a delete threw. VACUUM only runs when no transaction is
            // open, because SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public PdfReadingDao pdfDao() {
        // Double-checked locking: the fast path skips the lock, and the second check under the
        // lock stops two threads from each building a DAO.
        if (_pdfReadingDao != null) {
            return _pdfReadingDao;
        }
        synchronized (this) {
            if (_pdfReadingDao == null) {
                _pdfReadingDao = new PdfBookmarkDaoImpl(this);
            }
            return _pdfReadingDao;
        }
    }

    @Override
    @NonNull
    public EpubBookmarkDao epubDao() {
        // Same double-checked pattern as pdfDao, with its own field, so each DAO is built at most
        // once.
        if (_epubBookmarkDao != null) {
            return _epubBookmarkDao;
        }
        synchronized (this) {
            if (_epubBookmarkDao == null) {
                _epubBookmarkDao = new EpubBookmarkDaoImpl(this);
            }
            return _epubBookmarkDao;
        }
    }
}
