/*
 * Room data access for listening sessions. put writes one session in its own transaction,
 * replacing a conflicting row. get reads back the episode's session that stopped last, or null.
 * Each ListeningSession field maps to the column of the same name, bound in the order of the
 * insert's column list.
 */
package app.lookup;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.session2.ListeningSession;

/**
 * ItemLookup over the listening_sessions table of media_player.db, written the way Room's
 * annotation processor writes a DAO: put inserts (or replaces) one session, get returns the
 * newest session of an episode.
 */
public final class ItemLookup_Impl implements ItemLookup {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ListeningSession> __insertionAdapterOfListeningSession;

    public ItemLookup_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfListeningSession = new EntityInsertionAdapter<ListeningSession>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Eight placeholders, which bind fills in this column order, so the two lists must
                // change together.
                return "INSERT OR REPLACE INTO `listening_sessions` (`startListening`,`stopListening`,`licenseId`,`contentId`,`episodeId`,`position`,`uploadId`,`uploaded`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final ListeningSession entity) {
                // Start, stop, position and uploaded are bound as integers, while the ids and
                // uploadId are bound as text.
                statement.bindLong(1, entity.getStartListening());
                statement.bindLong(2, entity.getStopListening());
                statement.bindString(3, entity.getLicenseId());
                statement.bindString(4, entity.getContentId());
                statement.bindString(5, entity.getEpisodeId());
                statement.bindLong(6, entity.getPosition());
                statement.bindString(7, entity.getUploadId());
                statement.bindLong(8, entity.getUploaded());
            }
        };
    }

    @Override
    public void put(final ListeningSession overrideChanged) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // OR REPLACE means a session whose key conflicts with a stored row replaces that row.
            // A throw skips setTransactionSuccessful, so the write is rolled back.
            __insertionAdapterOfListeningSession.insert(overrideChanged);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ListeningSession get(final String lookupKey) {
        // The newest session by stop time wins: with sessions stopping at 100 and 250 for the same
        // episode, the one at 250 is returned, and LIMIT 1 keeps only that row.
        final String _sql = "SELECT * FROM `listening_sessions` WHERE `episodeId` = ? ORDER BY `stopListening` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, lookupKey);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An episode with no stored session gives null.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Column indexes are resolved by name for the single row, and a missing column throws.
            return new ListeningSession(
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startListening")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "stopListening")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "licenseId")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contentId")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "position")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded")));
        } finally {
            // The cursor and the query are released on every path, including the early null
            // return.
            _cursor.close();
            _statement.release();
        }
    }
}
