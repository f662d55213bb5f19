/*
 * Implements the PDF bookmark DAO on one RoomDatabase: insert, delete by id and clear each run
 * through their own adapter inside a transaction, while getBookmarks hands a bound query to
 * PdfBookmarkLoader wrapped in LiveData. The loader reads db from this object, so reads and writes
 * share one database. There is no update method; insert's OR REPLACE overwrites the row with the
 * same id.
 */
package app.reading;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import app.reading2.PdfBookmark;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PdfBookmarkDaoImpl implements PdfReadingDao {

    public final RoomDatabase db;
    public final PdfBookmarkDeletionAdapter deletionAdapter;
    public final PdfBookmarkClearAdapter clearAdapter;
    public final PdfBookmarkInsertionAdapter insertionAdapter;

    public PdfBookmarkDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new PdfBookmarkInsertionAdapter(db);
        this.deletionAdapter = new PdfBookmarkDeletionAdapter(db);
        this.clearAdapter = new PdfBookmarkClearAdapter(db);
    }

    @Override
    public final void deleteAll() {
        RoomDatabase db = this.db;
        // Checks, before any work, that the call is not made from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement clearAdapter = this.clearAdapter;
        // Acquired before the try and handed back through clearAdapter.release after db.endTransaction(), whatever
        // executeUpdateDelete() does.
        SupportSQLiteStatement acquire = clearAdapter.acquire();
        db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            clearAdapter.release(acquire);
        }
    }

    @Override
    public final LiveData getBookmarks(String bookId) {
        // Highest timestamp first; a null bookId binds NULL, which book_id = NULL never matches,
        // so the list comes back empty.
        final RoomSQLiteQuery _internal_roomsql_getbookmarks = RoomSQLiteQuery.acquire("SELECT * FROM pdf_bookmarks WHERE book_id = ? ORDER BY timestamp DESC", 1);
        if (bookId == null) {
            _internal_roomsql_getbookmarks.bindNull(1);
        } else {
            _internal_roomsql_getbookmarks.bindString(1, bookId);
        }
        // Reruns the loader whenever pdf_bookmarks is invalidated, for as long as the LiveData is
        // observed.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"pdf_bookmarks"}, new PdfBookmarkLoader(this, _internal_roomsql_getbookmarks));
    }

    @Override
    public final void insert(PdfBookmark entity) {
        RoomDatabase db = this.db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // db.setTransactionSuccessful() follows only when the insert returned without throwing; db.endTransaction() runs either
            // way.
            this.insertionAdapter.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void delete(PdfBookmark bookmarks) {
        RoomDatabase db = this.db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Only the id is bound, so an entity with id 3 removes row 3 whatever its other fields
            // hold.
            this.deletionAdapter.handle(bookmarks);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
