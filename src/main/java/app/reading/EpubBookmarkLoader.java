/*
 * Runs the bound epub_bookmarks query and turns each row into an EpubBookmark, returning them in
 * cursor order. EpubBookmarkDaoImpl.getBookmarks builds it with a query already bound to one book
 * id, and the LiveData from Room's invalidation tracker calls call() again each time the table
 * changes. Column positions are looked up by name once per call, then each row is read field by
 * field and passed to the EpubBookmark constructor in the insert column order. The bound query
 * stays with the loader until finalize() releases it.
 */
package app.reading;

import android.database.Cursor;

import app.reading2.EpubBookmark;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class EpubBookmarkLoader implements Callable<List<EpubBookmark>> {
    /**
     * Used only to reach its db.
     */
    public final EpubBookmarkDaoImpl dao;
    /**
     * Bound once by the DAO and reused on every call(), so it must stay unreleased while the
     * loader can still run.
     */
    public final RoomSQLiteQuery statement;

    public EpubBookmarkLoader(EpubBookmarkDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<EpubBookmark> call() throws Exception {
        RoomDatabase database = dao.db;
        // database.endTransaction() in the outer finally runs on every exit, including when the query or a row
        // read throws.
        database.beginTransaction();
        try {
            // false and null request no copy and no cancellation signal, so rows are read straight
            // from this cursor.
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                // Each lookup throws if the named column is missing from the result, before any
                // row is read, so a renamed column fails the whole call rather than one field.
                final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int bookIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                final int publicationIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publication_id");
                final int resourceIndexColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resource_index");
                final int resourceHrefColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resource_href");
                final int resourceTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resource_type");
                final int resourceTitleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resource_title");
                final int positionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                final int progressionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
                final int locatorTextAfterColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locator_text_after");
                final int locatorTextBeforeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locator_text_before");
                final int locatorTextHighlightColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locator_text_highlight");
                final int timestampColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                // getCount() only sizes the list; an empty result gives an empty list, not null.
                final List<EpubBookmark> _result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final int _tmpId;
                    // Numeric columns are read with no isNull check, unlike the text columns
                    // around them.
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
                    // The column is written with bindDouble but read here as a float.
                    _tmpProgression = cursor.getFloat(progressionColumnIndex);
                    final String _tmpLocatorTextAfter;
                    if (cursor.isNull(locatorTextAfterColumnIndex)) {
                        _tmpLocatorTextAfter = null;
                    } else {
                        _tmpLocatorTextAfter = cursor.getString(locatorTextAfterColumnIndex);
                    }
                    final String _tmpLocatorTextText;
                    // The value from locator_text_before, held in _tmpLocatorTextText and passed
                    // as the eleventh constructor argument.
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
                    // Arguments follow the insert column order, 1 through 13; swapping two of the
                    // same type, such as two strings, would still compile and mix the fields.
                    _result.add(new EpubBookmark(_tmpId, _tmpBookId, _tmpPublicationId, _tmpResourceIndex, _tmpResourceHref, _tmpResourceType, _tmpResourceTitle, _tmpPosition, _tmpProgression, _tmpLocatorTextAfter, _tmpLocatorTextText, _tmpLocatorTextHighlighted, _tmpTimestamp));
                }
                // Reached only after every row has been read into the list.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed before database.endTransaction() runs.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's pool once the loader is garbage-collected, since the
        // LiveData may rerun it until then.
        this.statement.release();
    }
}
