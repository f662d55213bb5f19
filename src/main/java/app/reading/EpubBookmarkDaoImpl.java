/*
 * Implements the epub bookmark DAO on one RoomDatabase: each write hands its entity to the adapter
 * that owns the matching SQL, while reads hand a bound query to EpubBookmarkLoader and wrap it in
 * LiveData. The read does not run when getBookmarks returns; the loader runs later, and again
 * after each change to the table.
 */
package app.reading;

import app.reading2.EpubBookmark;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access for epub_bookmarks. Every write runs between db.beginTransaction() and
 * db.endTransaction(), and db.setTransactionSuccessful() is reached only when the write did not throw.
 */
public final class EpubBookmarkDaoImpl implements EpubBookmarkDao  {
    public final RoomDatabase db;
    public final EpubBookmarkDeletionAdapter deletionAdapter;
    public final EpubBookmarkClearAdapter clearAdapter;
    public final EpubBookmarkInsertionAdapter insertionAdapter;

    public final EpubBookmarkUpdateAdapter updateAdapter;

    /**
     * All four adapters share this db, so their work goes through the same beginTransaction()/endTransaction() pairing.
     */
    public EpubBookmarkDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EpubBookmarkInsertionAdapter(db);
        this.deletionAdapter = new EpubBookmarkDeletionAdapter(db);
        this.updateAdapter = new EpubBookmarkUpdateAdapter(db);
        this.clearAdapter = new EpubBookmarkClearAdapter(db);
    }

    @Override
    public final void deleteAll() {
        RoomDatabase db = this.db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement clearAdapter = this.clearAdapter;
        // Acquired before the try and handed back through clearAdapter.release after db.endTransaction(), whichever
        // way the try exits.
        SupportSQLiteStatement acquire = clearAdapter.acquire();
        db.beginTransaction();
        try {
            // Removes every row whatever its book; the affected-row count returned here is
            // discarded.
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            clearAdapter.release(acquire);
        }
    }

    @Override
    public final void insert(EpubBookmark entity) {
        RoomDatabase db = this.db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Because of INSERT OR REPLACE, an entity with id 0 goes in as a new row, while one
            // with id 7 replaces any row already holding 7.
            this.insertionAdapter.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void delete(EpubBookmark bookmarks) {
        RoomDatabase db = this.db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Matches on id alone, so an entity with id 3 removes row 3 whatever its other fields
            // hold; with no such row nothing is removed.
            this.deletionAdapter.handle(bookmarks);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public final void update(EpubBookmark epubBookmark) {
        RoomDatabase db = this.db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Rewrites every column of the row whose id equals the entity's id; with no such row
            // nothing changes and no error is raised.
            this.updateAdapter.handle(epubBookmark);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final LiveData getBookmarks(String bookId) {
        // The loader keeps this bound query for its lifetime, so every rerun uses the same bookId;
        // the highest timestamp comes first.
        final RoomSQLiteQuery _internal_roomsql_getbookmarks = RoomSQLiteQuery.acquire("SELECT * FROM epub_bookmarks WHERE book_id = ? ORDER BY timestamp DESC", 1);
        if (bookId == null) {
            // A null bookId binds NULL, and book_id = NULL is never true in SQL, so the list comes
            // back empty.
            _internal_roomsql_getbookmarks.bindNull(1);
        } else {
            _internal_roomsql_getbookmarks.bindString(1, bookId);
        }
        // The LiveData reruns the loader whenever epub_bookmarks is invalidated, including by the
        // writes above.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"epub_bookmarks"}, new EpubBookmarkLoader(this, _internal_roomsql_getbookmarks));
    }
}
