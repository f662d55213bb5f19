/*
 * Room data access for the passwords table, which holds an algorithm and a salt keyed by licence
 * id. Writes run in their own transaction. The single delete uses a shared statement acquired and
 * released per call, while the multi-licence delete builds its SQL for the exact number of ids on
 * each call. find and size are plain reads that release their query object when done.
 */
package app.license;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.content3.Password;

/**
 * AppDatabase's readingDao(): the passwords table of the Password entity (one row per licence),
 * written the way Room writes a DAO implementation.
 */
public final class PasswordDaoImpl implements SentenceSource {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Password> __insertionAdapterOfPassword;
    /**
     * Compiled once and reused by add; each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLicenseId;

    public PasswordDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPassword = new EntityInsertionAdapter<Password>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE means a new password whose key already has a row overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `passwords` (`license_id`,`algorithm`,`salt`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Password entity) {
                statement.bindString(1, entity.getLicenseId());
                statement.bindString(2, entity.getAlgorithm());
                statement.bindString(3, entity.getSalt());
            }
        };
        this.__preparedStmtOfDeleteByLicenseId = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM passwords WHERE license_id = ?";
            }
        };
    }

    /** Deletes the password of one licence. */
    @Override
    public void add(final String value) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLicenseId.acquire();
        // The licence id fills the WHERE placeholder.
        _stmt.bindString(1, value);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement is returned even when the
            // transaction throws.
            __preparedStmtOfDeleteByLicenseId.release(_stmt);
        }
    }

    /** The password stored for a licence, or null. */
    @Override
    public Password find(final String key) {
        // A new query object is made on each call and released in the finally below, together with
        // the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passwords WHERE license_id = ?", 1);
        _statement.bindString(1, key);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
            final int _cursorIndexOfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
            final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
            Password _result = null;
            // Only the first row is read, and no row gives null.
            if (_cursor.moveToFirst()) {
                _result = new Password(_cursor.getString(_cursorIndexOfLicenseId),
                        _cursor.getString(_cursorIndexOfAlgorithm), _cursor.getString(_cursorIndexOfSalt));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Deletes the passwords of the given licences. */
    @Override
    public void setSentences(final List<String> sentences) {
        __db.assertNotSuspendingTransaction();
        // The statement text depends on the list size, so it is built per call: three ids give IN
        // (?,?,?), bound at indexes 1, 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM passwords WHERE license_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, sentences.size());
        _stringBuilder.append(")");
        // Compiled directly on the database rather than taken from a shared statement, because its
        // text varies from call to call.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : sentences) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // All listed licences are deleted by one statement in one transaction, so either all
            // of the rows go or none do.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Stores a licence's password, replacing an older one. */
    @Override
    public void setSource(final Password password) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Any older row is replaced through OR REPLACE. A throw skips
            // setTransactionSuccessful, so the write is rolled back.
            __insertionAdapterOfPassword.insert(password);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** The number of stored passwords. */
    @Override
    public int size() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM passwords", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) returns one row, and the 0 fallback covers a cursor with no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
