package app.reading;

import android.database.Cursor;

import app.reading2.EpubBookmark;

import d3.b_2;

import app.util.text.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import q1.q_2;
import q1.u_2;

/**
 * Turns the getBookmarks query into EpubBookmark objects. The statement is kept, so call() can run
 * again.
 */
public final class EpubBookmarkLoader implements Callable<List<EpubBookmark>> {
    public final EpubBookmarkDaoImpl dao;
    public final u_2 statement;

    public EpubBookmarkLoader(EpubBookmarkDaoImpl dao, u_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<EpubBookmark> call() throws Exception {
        q_2 database = dao.db;
        // database.j() in the outer finally runs on every exit, including when the query or a row
        // read throws.
        database.c();
        try {
            Cursor cursor = y_2.c(database, statement);
            try {
                // Each column index is fetched once, before the loop, and reused for every row.
                final int idColumnIndex = b_2.e(cursor, "id");
                final int bookIdColumnIndex = b_2.e(cursor, "book_id");
                final int publicationIdColumnIndex = b_2.e(cursor, "publication_id");
                final int resourceIndexColumnIndex = b_2.e(cursor, "resource_index");
                final int resourceHrefColumnIndex = b_2.e(cursor, "resource_href");
                final int resourceTypeColumnIndex = b_2.e(cursor, "resource_type");
                final int resourceTitleColumnIndex = b_2.e(cursor, "resource_title");
                final int positionColumnIndex = b_2.e(cursor, "position");
                final int progressionColumnIndex = b_2.e(cursor, "progression");
                final int locatorTextAfterColumnIndex = b_2.e(cursor, "locator_text_after");
                final int locatorTextBeforeColumnIndex = b_2.e(cursor, "locator_text_before");
                final int locatorTextHighlightColumnIndex = b_2.e(cursor, "locator_text_highlight");
                final int timestampColumnIndex = b_2.e(cursor, "timestamp");
                // Sized from the row count, so the list needs no regrowth while reading.
                final List<EpubBookmark> _result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final int _tmpId;
                    // Numeric columns get no isNull check; only the string fields can come back as
                    // null.
                    _tmpId = cursor.getInt(idColumnIndex);
                    final String _tmpBookId;
                    if (cursor.isNull(bookIdColumnIndex)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = cursor.getString(bookIdColumnIndex);
                    }
                    final String _tmpPublicationId;
                    if (cursor.isNull(publicationIdColumnIndex)) {
                        _tmpPublicationId = null;
                    } else {
                        _tmpPublicationId = cursor.getString(publicationIdColumnIndex);
                    }
                    final long _tmpResourceIndex;
                    _tmpResourceIndex = cursor.getLong(resourceIndexColumnIndex);
                    final String _tmpResourceHref;
                    if (cursor.isNull(resourceHrefColumnIndex)) {
                        _tmpResourceHref = null;
                    } else {
                        _tmpResourceHref = cursor.getString(resourceHrefColumnIndex);
                    }
                    final String _tmpResourceType;
                    if (cursor.isNull(resourceTypeColumnIndex)) {
                        _tmpResourceType = null;
                    } else {
                        _tmpResourceType = cursor.getString(resourceTypeColumnIndex);
                    }
                    final String _tmpResourceTitle;
                    if (cursor.isNull(resourceTitleColumnIndex)) {
                        _tmpResourceTitle = null;
                    } else {
                        _tmpResourceTitle = cursor.getString(resourceTitleColumnIndex);
                    }
                    final int _tmpPosition;
                    _tmpPosition = cursor.getInt(positionColumnIndex);
                    final float _tmpProgression;
                    _tmpProgression = cursor.getFloat(progressionColumnIndex);
                    final String _tmpLocatorTextAfter;
                    if (cursor.isNull(locatorTextAfterColumnIndex)) {
                        _tmpLocatorTextAfter = null;
                    } else {
                        _tmpLocatorTextAfter = cursor.getString(locatorTextAfterColumnIndex);
                    }
                    // Holds locator_text_before despite its name.
                    final String _tmpLocatorTextText;
                    if (cursor.isNull(locatorTextBeforeColumnIndex)) {
                        _tmpLocatorTextText = null;
                    } else {
                        _tmpLocatorTextText = cursor.getString(locatorTextBeforeColumnIndex);
                    }
                    final String _tmpLocatorTextHighlighted;
                    if (cursor.isNull(locatorTextHighlightColumnIndex)) {
                        _tmpLocatorTextHighlighted = null;
                    } else {
                        _tmpLocatorTextHighlighted = cursor.getString(locatorTextHighlightColumnIndex);
                    }
                    final long _tmpTimestamp;
                    _tmpTimestamp = cursor.getLong(timestampColumnIndex);
                    // Argument order must match the EpubBookmark constructor. Rows arrive newest
                    // first from ORDER BY timestamp DESC, and the list keeps that order.
                    _result.add(new EpubBookmark(_tmpId, _tmpBookId, _tmpPublicationId, _tmpResourceIndex, _tmpResourceHref, _tmpResourceType, _tmpResourceTitle, _tmpPosition, _tmpProgression, _tmpLocatorTextAfter, _tmpLocatorTextText, _tmpLocatorTextHighlighted, _tmpTimestamp));
                }
                // Reached only when every row was read without throwing.
                database.m();
                return _result;
            } finally {
                // The cursor is closed before database.j() runs.
                cursor.close();
            }
        } finally {
            database.j();
        }
    }

    /**
     * Tied to the loader's lifetime rather than to call(), so the statement stays usable between
     * calls.
     */
    @Override
    public final void finalize() {
        this.statement.u();
    }
}
