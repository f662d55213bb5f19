/*
 * Room data access for the readings table, built over one RoomDatabase that every method uses. The
 * constructor creates the insertion adapter and the delete-uploaded statement the methods reuse.
 * Each write runs between beginTransaction and endTransaction, with setTransactionSuccessful only
 * after the SQL succeeds, so a throw rolls the change back. Rows are read either as a list for one
 * content id or as LiveData for all rows, both ordered by stop_reading descending. Writes insert a
 * Reading, stamp uploaded on rows chosen by upload_id, or delete the rows already marked uploaded.
 */
package app.reading;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import app.reading2.Reading;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingDao implements ReadingPositionDao {
    /**
     * Database shared by all methods; its transactions, open helper and invalidation tracker drive
     * every query here.
     */
    public final RoomDatabase __db;
    /**
     * Used by insert(); it compiles and binds the INSERT OR IGNORE statement for one Reading.
     */
    public final ReadingInsertionAdapter __insertAdapterOfReading;
    /**
     * Kept so deleteUploaded() can acquire and release the same compiled DELETE on every call.
     */
    public final DeleteUploadedStatement __preparedStmtOfDeleteUploaded;

    public ReadingDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfReading = new ReadingInsertionAdapter(__db);
        // The other adapters and statements are created but not kept
        new ReadingDeletionAdapter(__db);
        new ReadingUpdateAdapter(__db);
        new DeleteByContentIdStatement(__db);
        new DeleteAllStatement(__db);
        new DeleteEpubStatement(__db);
        new DeletePdfStatement(__db);
        this.__preparedStmtOfDeleteUploaded = new DeleteUploadedStatement(__db);
        new DeleteEmptyFileTypeStatement(__db);
    }

    @Override
    public LiveData observeAllReadings() {
        // The query has no arguments, so it is acquired with a bind count of 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM readings ORDER BY stop_reading DESC", 0);
        // The LiveData re-runs the query through ReaderSettingsLoader whenever the readings table
        // is invalidated, so observers see inserts, updates and deletes without polling.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"readings"}, new ReaderSettingsLoader(this, query));
    }

    @Override 
    public void insert(Reading reading) {
        // Blocking work like this must not run inside a coroutine-based transaction, so Room
        // checks that first.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Under INSERT OR IGNORE, a row that breaks a constraint is skipped without an
            // exception, so the transaction still commits.
            this.__insertAdapterOfReading.insert(reading);
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs even when the body throws; setTransactionSuccessful() above is then skipped.
            this.__db.endTransaction();
        }
    }

    @Override 
    public void markUploaded(String[] uploadIds, long uploaded) {
        this.__db.assertNotSuspendingTransaction();
        // The IN list is built per call because its length depends on the array; with three ids
        // the SQL ends in IN(?,?,?).
        StringBuilder sb = new StringBuilder("UPDATE readings SET uploaded = ? WHERE upload_id IN(");
        int length = uploadIds.length;
        // One placeholder per upload id
        for (int index = 0; index < length; index++) {
            sb.append("?");
            // The comma is added after every placeholder except the last, so the list never ends
            // in a trailing comma.
            if (index < length - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        String sql = sb.toString();
        Intrinsics.checkNotNullParameter(sql, "sql");
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        // A fresh statement is compiled on each call rather than a shared one, since the SQL text
        // changes with the number of ids.
        SupportSQLiteStatement statement = this.__db.getOpenHelper().getWritableDatabase().compileStatement(sql);
        // Argument 1 is the uploaded value; upload ids follow from 2, so three ids fill arguments
        // 2 to 4.
        statement.bindLong(1, uploaded);
        int argIndex = 2;
        for (String uploadId : uploadIds) {
            if (uploadId == null) {
                // A NULL in an IN list never equals a column value, so a null id updates no row.
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, uploadId);
            }
            argIndex++;
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override 
    public ArrayList<Reading> getReadingsByContentId(String contentId) {
        // The bind count of 1 matches the single content_id placeholder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM readings WHERE content_id = ? ORDER BY stop_reading DESC", 1);
        if (contentId == null) {
            // A null content id binds NULL, and content_id = NULL matches nothing, so the result
            // is an empty list.
            query.bindNull(1);
        } else {
            query.bindString(1, contentId);
        }
        this.__db.assertNotSuspendingTransaction();
        // The read runs in a transaction so all rows come from one consistent snapshot of the
        // table.
        this.__db.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
            try {
                // Column positions are looked up by name once, before the loop, and a missing
                // column throws rather than reading the wrong field.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "last_page");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_index");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_position");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "href");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "display_rtl");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "font_name");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "font_size");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "line_height");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "text_alignment");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "page_margin");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "page_mode");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "start_reading");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "stop_reading");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
                int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "upload_id");
                int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
                // The list is pre-sized to the cursor's row count, so adding rows does not regrow
                // it.
                ArrayList<Reading> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(columnIndexOrThrow);
                    int lastPage = cursor.getInt(columnIndexOrThrow2);
                    // Nullable text columns are checked with isNull first, so SQL NULL becomes
                    // Java null rather than being read as a string.
                    String rowContentId = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                    // The argument order must match Reading's constructor exactly; swapping two
                    // same-typed columns, such as font_size and line_height, would compile but mix
                    // up the fields.
                    Reading reading = new Reading(id, lastPage, rowContentId, cursor.getInt(columnIndexOrThrow4), cursor.getFloat(columnIndexOrThrow5), cursor.getFloat(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getInt(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.getLong(columnIndexOrThrow16), cursor.getLong(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.getLong(columnIndexOrThrow21));
                    arrayList.add(reading);
                }
                // The return sits inside both try blocks: the cursor is closed first, then the
                // outer finally runs endTransaction().
                this.__db.setTransactionSuccessful();
                return arrayList;
            } finally {
                // Closed before query.release() and before endTransaction(), also when building a row throws.
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override 
    public void deleteUploaded() {
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = this.__preparedStmtOfDeleteUploaded;
        // The shared statement is borrowed here and must be handed back through release, which the
        // finally block below does.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        this.__db.beginTransaction();
        try {
            // This removes every row with uploaded above zero, so rows still at zero, which are
            // not yet stamped, survive.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Handed back in finally, after endTransaction(), even if executing the delete throws.
            deleteStatement.release(statement);
        }
    }
}
