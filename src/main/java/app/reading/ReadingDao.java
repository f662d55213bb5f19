package app.reading;

import aj.Intrinsics;

import android.database.Cursor;

import app.reading2.Reading;

import d3.b_2;

import java.util.ArrayList;

import q1.RoomDatabase;
import q1.RoomSQLiteQuery;
import q1.SharedSQLiteStatement;
import q1.y_2;
import u1.SupportSQLiteStatement;

/**
 * DAO over the readings table. Only the insert adapter and the delete-uploaded statement are kept
 * in fields, since no method here uses the others.
 */
public final class ReadingDao implements ReadingPositionDao {
    public final RoomDatabase __db;
    public final ReadingInsertionAdapter __insertAdapterOfReading;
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
    public y_2 observeAllReadings() {
        // Newest stop_reading first; the SQL has no placeholders, so nothing is bound.
        final RoomSQLiteQuery query = RoomSQLiteQuery.p(0, "SELECT * FROM readings ORDER BY stop_reading DESC");
        return this.__db.e.b(new String[]{"readings"}, new AllReadingsCallable(this, query));
    }

    @Override 
    public void insert(Reading reading) {
        // The adapter's SQL is INSERT OR IGNORE, so a Reading whose id already exists is dropped
        // without error and the stored row stays as it was.
        this.__db.b();
        this.__db.c();
        try {
            this.__insertAdapterOfReading.e(reading);
            this.__db.m();
        } finally {
            // Runs even when the body throws; m() above is then skipped.
            this.__db.j();
        }
    }

    @Override 
    public void markUploaded(String[] uploadIds, long uploaded) {
        this.__db.b();
        // For three ids the SQL ends "IN(?,?,?)"; an empty array leaves "IN()".
        StringBuilder sb = new StringBuilder("UPDATE readings SET uploaded = ? WHERE upload_id IN(");
        int length = uploadIds.length;
        // One placeholder per upload id
        for (int index = 0; index < length; index++) {
            sb.append("?");
            if (index < length - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        String sql = sb.toString();
        Intrinsics.f(sql, "sql");
        this.__db.a();
        this.__db.b();
        SupportSQLiteStatement statement = this.__db.g().u0().z(sql);
        statement.O(uploaded, 1);
        // Argument 1 holds the uploaded value, so ids start at 2 and keep the array's order.
        int argIndex = 2;
        for (String uploadId : uploadIds) {
            // A null id becomes SQL NULL, which matches no row inside IN, since NULL equals
            // nothing.
            if (uploadId == null) {
                statement.F(argIndex);
            } else {
                statement.q(argIndex, uploadId);
            }
            argIndex++;
        }
        this.__db.c();
        try {
            statement.y();
            this.__db.m();
        } finally {
            this.__db.j();
        }
    }

    @Override 
    public ArrayList<Reading> getReadingsByContentId(String contentId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.p(1, "SELECT * FROM readings WHERE content_id = ? ORDER BY stop_reading DESC");
        // A null contentId makes the WHERE read content_id = NULL, which is never true, so the
        // list comes back empty.
        if (contentId == null) {
            query.F(1);
        } else {
            query.q(1, contentId);
        }
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = e9.y_2.c(this.__db, query);
            try {
                int columnIndexOrThrow = b_2.e(cursor, "id");
                int columnIndexOrThrow2 = b_2.e(cursor, "last_page");
                int columnIndexOrThrow3 = b_2.e(cursor, "content_id");
                int columnIndexOrThrow4 = b_2.e(cursor, "chapter_index");
                int columnIndexOrThrow5 = b_2.e(cursor, "chapter_position");
                int columnIndexOrThrow6 = b_2.e(cursor, "progression");
                int columnIndexOrThrow7 = b_2.e(cursor, "href");
                int columnIndexOrThrow8 = b_2.e(cursor, "direction");
                int columnIndexOrThrow9 = b_2.e(cursor, "display_rtl");
                int columnIndexOrThrow10 = b_2.e(cursor, "font_name");
                int columnIndexOrThrow11 = b_2.e(cursor, "font_size");
                int columnIndexOrThrow12 = b_2.e(cursor, "line_height");
                int columnIndexOrThrow13 = b_2.e(cursor, "text_alignment");
                int columnIndexOrThrow14 = b_2.e(cursor, "page_margin");
                int columnIndexOrThrow15 = b_2.e(cursor, "page_mode");
                int columnIndexOrThrow16 = b_2.e(cursor, "start_reading");
                int columnIndexOrThrow17 = b_2.e(cursor, "stop_reading");
                int columnIndexOrThrow18 = b_2.e(cursor, "file_type");
                int columnIndexOrThrow19 = b_2.e(cursor, "theme");
                int columnIndexOrThrow20 = b_2.e(cursor, "upload_id");
                int columnIndexOrThrow21 = b_2.e(cursor, "uploaded");
                // Starts sized to the row count, so adding rows does not regrow it.
                ArrayList<Reading> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(columnIndexOrThrow);
                    int lastPage = cursor.getInt(columnIndexOrThrow2);
                    String rowContentId = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                    // Text columns are checked with isNull so SQL NULL becomes Java null; numeric
                    // columns are read without that check.
                    Reading reading = new Reading(id, lastPage, rowContentId, cursor.getInt(columnIndexOrThrow4), cursor.getFloat(columnIndexOrThrow5), cursor.getFloat(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getInt(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.getLong(columnIndexOrThrow16), cursor.getLong(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20), cursor.getLong(columnIndexOrThrow21));
                    arrayList.add(reading);
                }
                // The return sits inside both try blocks: the cursor is closed first, then the
                // outer finally runs j().
                this.__db.m();
                return arrayList;
            } finally {
                // Closed before query.u() and before j(), also when building a row throws.
                cursor.close();
                query.u();
            }
        } finally {
            this.__db.j();
        }
    }

    @Override 
    public void deleteUploaded() {
        this.__db.b();
        // The shared statement comes from the field, not rebuilt on each call.
        SharedSQLiteStatement deleteStatement = this.__preparedStmtOfDeleteUploaded;
        SupportSQLiteStatement statement = deleteStatement.a();
        this.__db.c();
        try {
            statement.y();
            this.__db.m();
        } finally {
            this.__db.j();
            // Handed back in finally, after j(), even if executing the delete throws.
            deleteStatement.c(statement);
        }
    }
}
