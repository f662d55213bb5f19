/*
 * Runs the bound pdf_bookmarks query inside a transaction and maps each row to a PdfBookmark,
 * returning them in cursor order. PdfBookmarkDaoImpl.getBookmarks builds it with a query bound to
 * one book id, and Room's LiveData calls call() again whenever the table is invalidated.
 */
package app.reading;

import android.database.Cursor;

import app.reading2.PdfBookmark;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class PdfBookmarkLoader implements Callable<List<PdfBookmark>> {
    public final PdfBookmarkDaoImpl dao;
    /**
     * Bound once and reused on every call(); released only in finalize().
     */
    public final RoomSQLiteQuery statement;

    public PdfBookmarkLoader(PdfBookmarkDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<PdfBookmark> call() throws Exception {
        RoomDatabase database = dao.db;
        // endTransaction() in the outer finally pairs with this on every exit, including a missing
        // column or a failed read.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                // The lookups throw if any of the six columns is missing, before any row is read.
                final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int bookIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                final int bookTitleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_title");
                final int pageBookmarkColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_bookmark");
                final int progressionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
                final int timestampColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                // getCount() only sizes the list; no rows gives an empty list.
                List<PdfBookmark> _result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int _tmpId;
                    _tmpId = cursor.getInt(idColumnIndex);
                    String _tmpBookId;
                    if (cursor.isNull(bookIdColumnIndex)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = cursor.getString(bookIdColumnIndex);
                    }

                    String _tmpBookTitle;
                    if (cursor.isNull(bookTitleColumnIndex)) {
                        _tmpBookTitle = null;
                    } else {
                        _tmpBookTitle = cursor.getString(bookTitleColumnIndex);
                    }
                    int _tmpPageBookmark;
                    _tmpPageBookmark = cursor.getInt(pageBookmarkColumnIndex);
                    float _tmpProgression;
                    _tmpProgression = cursor.getFloat(progressionColumnIndex);
                    long _tmpTimestamp;
                    _tmpTimestamp = cursor.getLong(timestampColumnIndex);
                    // Positional arguments in insert column order: id, book id, title, page,
                    // progression, timestamp.
                    _result.add(new PdfBookmark(_tmpId, _tmpBookId, _tmpBookTitle, _tmpPageBookmark, _tmpProgression, _tmpTimestamp));
                }
                // Reached only if all rows were read without throwing; the cursor closes before
                // database.endTransaction().
                database.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's pool once the loader is garbage-collected.
        this.statement.release();
    }
}
