/*
 * Runs a query supplied by its creator against the database of a ReadingDao and maps every result
 * row to a Reading built from 21 columns. The query arrives already bound, and call() may run many
 * times on it, so the loader keeps it until finalize() releases it. Each run opens a transaction,
 * looks up every column by name, reads the rows one by one and returns them in cursor order. Text
 * columns go through an isNull check first; numeric columns are read directly.
 */
package app.reading;

import android.database.Cursor;

import app.reading2.Reading;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class ReaderSettingsLoader implements Callable<List<Reading>> {
    /**
     * Only its __db field is used, to reach the database.
     */
    public final ReadingDao dao;
    /**
     * Already bound by whoever creates the loader; its SQL is not chosen here.
     */
    public final RoomSQLiteQuery statement;

    public ReaderSettingsLoader(ReadingDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Reading> call() throws Exception {
        RoomDatabase database = dao.__db;
        // Paired with database.endTransaction() in the outer finally, which runs on every exit path.
        database.beginTransaction();
        try {
            // No copy and no cancellation signal are requested, so rows are read straight from
            // this cursor.
            Cursor cursor = DBUtil.query(database, this.statement, false, null);
            try {
                // All 21 lookups run before the first row and throw if the result lacks any named
                // column, so a query selecting fewer columns fails outright.
                final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int lastPageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_page");
                final int contentIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
                final int chapterIndexColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_index");
                final int chapterPositionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_position");
                final int progressionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
                // Column names and local names differ here: href feeds the resource href value,
                // and further down page_margin feeds the page gap value.
                final int resourceHrefColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "href");
                final int directionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
                // display_rtl is read as an int, not a boolean, and passed on unchanged.
                final int rightToLeftColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_rtl");
                final int fontNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "font_name");
                final int fontSizeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "font_size");
                final int lineHeightColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "line_height");
                final int textAlignmentColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_alignment");
                final int pageGapColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_margin");
                final int pageModeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_mode");
                final int startReadingColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_reading");
                final int stopReadingColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stop_reading");
                final int fileTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
                final int themeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
                final int uploadIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_id");
                final int uploadedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
                // Sized from getCount(); an empty result yields an empty list.
                List<Reading> _result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final int _tmpIdColumn;
                    _tmpIdColumn = cursor.getInt(idColumnIndex);
                    final int _tmpLastPageColumn;
                    _tmpLastPageColumn = cursor.getInt(lastPageColumnIndex);
                    final String _tmpContentIdColumn;
                    // A NULL content_id becomes null in the Reading, not an empty string.
                    if (cursor.isNull(contentIdColumnIndex)) {
                        _tmpContentIdColumn = null;
                    } else {
                        _tmpContentIdColumn = cursor.getString(contentIdColumnIndex);
                    }
                    final int _tmpChapterIndexColumn;
                    _tmpChapterIndexColumn = cursor.getInt(chapterIndexColumnIndex);
                    final float _tmpChapterPositionColumn;
                    // chapter_position and progression are both read as floats.
                    _tmpChapterPositionColumn = cursor.getFloat(chapterPositionColumnIndex);
                    final float _tmpProgressionColumn;
                    _tmpProgressionColumn = cursor.getFloat(progressionColumnIndex);
                    final String _tmpResourceHrefColumn;
                    if (cursor.isNull(resourceHrefColumnIndex)) {
                        _tmpResourceHrefColumn = null;
                    } else {
                        _tmpResourceHrefColumn = cursor.getString(resourceHrefColumnIndex);
                    }
                    final String _tmpDirectionColumn;
                    if (cursor.isNull(directionColumnIndex)) {
                        _tmpDirectionColumn = null;
                    } else {
                        _tmpDirectionColumn = cursor.getString(directionColumnIndex);
                    }
                    final int _tmpRightToLeftColumn;
                    _tmpRightToLeftColumn = cursor.getInt(rightToLeftColumnIndex);
                    final String _tmpFontNameColumn;
                    if (cursor.isNull(fontNameColumnIndex)) {
                        _tmpFontNameColumn = null;
                    } else {
                        _tmpFontNameColumn = cursor.getString(fontNameColumnIndex);
                    }
                    final int _tmpFontSizeColumn;
                    _tmpFontSizeColumn = cursor.getInt(fontSizeColumnIndex);
                    final int _tmpLineHeightColumn;
                    _tmpLineHeightColumn = cursor.getInt(lineHeightColumnIndex);
                    final int _tmpTextAlignmentColumn;
                    _tmpTextAlignmentColumn = cursor.getInt(textAlignmentColumnIndex);
                    final int _tmpPageGapColumn;
                    _tmpPageGapColumn = cursor.getInt(pageGapColumnIndex);
                    final String _tmpPageModeColumn;
                    if (cursor.isNull(pageModeColumnIndex)) {
                        _tmpPageModeColumn = null;
                    } else {
                        _tmpPageModeColumn = cursor.getString(pageModeColumnIndex);
                    }
                    final long _tmpStartReadingColumn;
                    // start_reading, stop_reading and uploaded are read as longs.
                    _tmpStartReadingColumn = cursor.getLong(startReadingColumnIndex);
                    final long _tmpStopReadingColumn;
                    _tmpStopReadingColumn = cursor.getLong(stopReadingColumnIndex);
                    final String _tmpFileTypeColumn;
                    if (cursor.isNull(fileTypeColumnIndex)) {
                        _tmpFileTypeColumn = null;
                    } else {
                        _tmpFileTypeColumn = cursor.getString(fileTypeColumnIndex);
                    }
                    final String _tmpThemeColumn;
                    if (cursor.isNull(themeColumnIndex)) {
                        _tmpThemeColumn = null;
                    } else {
                        _tmpThemeColumn = cursor.getString(themeColumnIndex);
                    }
                    final String _tmpUploadIdColumn;
                    // upload_id is text and may come back null; uploaded, just after it, is a
                    // long.
                    if (cursor.isNull(uploadIdColumnIndex)) {
                        _tmpUploadIdColumn = null;
                    } else {
                        _tmpUploadIdColumn = cursor.getString(uploadIdColumnIndex);
                    }
                    final long _tmpUploadedColumn;
                    _tmpUploadedColumn = cursor.getLong(uploadedColumnIndex);
                    // All 21 values are passed positionally in lookup order; moving a column in
                    // either list shifts values into other parameters, and same-typed neighbours
                    // such as the two longs would still compile.
                    _result.add(new Reading(_tmpIdColumn, _tmpLastPageColumn, _tmpContentIdColumn, _tmpChapterIndexColumn, _tmpChapterPositionColumn, _tmpProgressionColumn, _tmpResourceHrefColumn, _tmpDirectionColumn, _tmpRightToLeftColumn, _tmpFontNameColumn, _tmpFontSizeColumn, _tmpLineHeightColumn, _tmpTextAlignmentColumn, _tmpPageGapColumn, _tmpPageModeColumn, _tmpStartReadingColumn, _tmpStopReadingColumn, _tmpFileTypeColumn, _tmpThemeColumn, _tmpUploadIdColumn, _tmpUploadedColumn));
                }
                // Reached only when every row was read without throwing.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // Closes the cursor before database.endTransaction() runs.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Returns the bound query to Room's pool once the loader is garbage-collected; until then,
        // every call() reuses it.
        this.statement.release();
    }
}
