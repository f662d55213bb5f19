package app.reading;

import android.database.Cursor;

import app.reading2.PdfBookmark;

import d3.b_2;

import app.util.text.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import q1.q_2;
import q1.u_2;

/**
 * Builds PdfBookmark objects from the getBookmarks query. call() can run repeatedly on the kept
 * statement.
 */
public final class PdfBookmarkLoader implements Callable<List<PdfBookmark>> {
    public final PdfBookmarkDaoImpl dao;
    public final u_2 statement;

    public PdfBookmarkLoader(PdfBookmarkDaoImpl dao, u_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<PdfBookmark> call() throws Exception {
        q_2 database = dao.db;
        database.c();
        try {
            Cursor cursor = y_2.c(database, statement);
            try {
                // Column indexes are taken once, before the loop, and reused for each row.
                final int idColumnIndex = b_2.e(cursor, "id");
                final int bookIdColumnIndex = b_2.e(cursor, "book_id");
                final int bookTitleColumnIndex = b_2.e(cursor, "book_title");
                final int pageBookmarkColumnIndex = b_2.e(cursor, "page_bookmark");
                final int progressionColumnIndex = b_2.e(cursor, "progression");
                final int timestampColumnIndex = b_2.e(cursor, "timestamp");
                List<PdfBookmark> _result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int _tmpId;
                    // Only book_id and book_title get an isNull check; numeric columns are read as
                    // they are.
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
                    // Argument order must match the PdfBookmark constructor; rows stay in the
                    // query's newest-first order.
                    _result.add(new PdfBookmark(_tmpId, _tmpBookId, _tmpBookTitle, _tmpPageBookmark, _tmpProgression, _tmpTimestamp));
                }
                // Reached only if all rows were read without throwing; the cursor closes before
                // database.j().
                database.m();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            database.j();
        }
    }

    /**
     * Runs when the loader is collected, not after each call, so the statement stays usable.
     */
    @Override
    public final void finalize() {
        this.statement.u();
    }
}
