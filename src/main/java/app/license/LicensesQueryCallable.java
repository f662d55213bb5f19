/*
 * A Callable that runs a licenses query inside a transaction on the DAO's database and maps every
 * cursor row to a License. The LiveData that owns it may call it many times, so the bound
 * statement is kept in a field and released only in finalize. Text columns are checked for NULL
 * before they are read, while the date, timestamp and progression columns are read directly as
 * numbers.
 */
package app.license;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.content3.License;

/**
 * Runs LicenseDao's licenses query for the LiveData that loadProgress returns, mapping each row to
 * a License the way LicenseDao's own queries do.
 */
public final class LicensesQueryCallable implements Callable<List<License>> {
    /**
     * The DAO whose database field supplies the connection for every call.
     */
    public final LicenseDao dao;
    /**
     * The query, with its arguments already bound by the caller; the same object is reused on each
     * call.
     */
    public final RoomSQLiteQuery statement;

    public LicensesQueryCallable(LicenseDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<License> call() throws Exception {
        RoomDatabase database = dao.database;
        // The read runs inside a transaction. If opening or mapping throws,
        // setTransactionSuccessful is skipped and endTransaction ends the transaction without
        // committing.
        database.beginTransaction();
        try {
            Cursor query = DBUtil.query(database, this.statement, false, null);
            try {
                // Indexes are resolved by name once per call, so the mapping does not depend on
                // the column order of the select, and a missing column throws.
                int licenseIdIndex = CursorUtil.getColumnIndexOrThrow(query, "license_id");
                int authorNameIndex = CursorUtil.getColumnIndexOrThrow(query, "author_name");
                int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "content_type");
                int contentIdIndex = CursorUtil.getColumnIndexOrThrow(query, "content_id");
                int coverImageIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_image");
                int coverImageWebpIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_image_webp");
                int creatorIdIndex = CursorUtil.getColumnIndexOrThrow(query, "creator_id");
                int expireDateIndex = CursorUtil.getColumnIndexOrThrow(query, "expire_date");
                int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "file_type");
                int licenceTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "licence_type");
                int memberIdIndex = CursorUtil.getColumnIndexOrThrow(query, "member_id");
                int registerDateIndex = CursorUtil.getColumnIndexOrThrow(query, "register_date");
                int startDateIndex = CursorUtil.getColumnIndexOrThrow(query, "start_date");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                int channelIndex = CursorUtil.getColumnIndexOrThrow(query, "channel");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int playlistIndex = CursorUtil.getColumnIndexOrThrow(query, "playlist");
                int clientIdIndex = CursorUtil.getColumnIndexOrThrow(query, "client_id");
                int downloadTimestampIndex = CursorUtil.getColumnIndexOrThrow(query, "download_timestamp");
                int lastReadingIndex = CursorUtil.getColumnIndexOrThrow(query, "last_reading");
                int progressionIndex = CursorUtil.getColumnIndexOrThrow(query, "progression");
                // The list is sized from the row count, and an empty result gives an empty list.
                List<License> result = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    // Each text column becomes null when its cell is NULL. The three dates, the
                    // download and reading times and the progression are read with getLong and
                    // getFloat without a null check.
                    result.add(new License(
                            query.isNull(licenseIdIndex) ? null : query.getString(licenseIdIndex),
                            query.isNull(authorNameIndex) ? null : query.getString(authorNameIndex),
                            query.isNull(contentTypeIndex) ? null : query.getString(contentTypeIndex),
                            query.isNull(contentIdIndex) ? null : query.getString(contentIdIndex),
                            query.isNull(coverImageIndex) ? null : query.getString(coverImageIndex),
                            query.isNull(coverImageWebpIndex) ? null : query.getString(coverImageWebpIndex),
                            query.isNull(creatorIdIndex) ? null : query.getString(creatorIdIndex),
                            query.getLong(expireDateIndex),
                            query.isNull(fileTypeIndex) ? null : query.getString(fileTypeIndex),
                            query.isNull(licenceTypeIndex) ? null : query.getString(licenceTypeIndex),
                            query.isNull(memberIdIndex) ? null : query.getString(memberIdIndex),
                            query.getLong(registerDateIndex),
                            query.getLong(startDateIndex),
                            query.isNull(titleIndex) ? null : query.getString(titleIndex),
                            query.isNull(channelIndex) ? null : query.getString(channelIndex),
                            query.isNull(durationIndex) ? null : query.getString(durationIndex),
                            query.isNull(playlistIndex) ? null : query.getString(playlistIndex),
                            query.isNull(clientIdIndex) ? null : query.getString(clientIdIndex),
                            query.getLong(downloadTimestampIndex),
                            query.getLong(lastReadingIndex),
                            query.getFloat(progressionIndex)));
                }
                // The transaction is marked successful only after every row has been mapped. The
                // cursor is then closed before the transaction ends, following the nesting of the
                // two finally blocks.
                database.setTransactionSuccessful();
                return result;
            } finally {
                query.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Release is tied to garbage collection of the callable because the statement must outlive
     * every run of call().
     */
    @Override
    protected final void finalize() {
        this.statement.release();
    }
}
