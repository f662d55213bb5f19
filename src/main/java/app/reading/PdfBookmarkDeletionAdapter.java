/*
 * Deletes one PDF bookmark row by id; handle() binds the entity into this statement and runs it,
 * reading nothing but the id.
 */
package app.reading;

import app.reading2.PdfBookmark;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PdfBookmarkDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    protected PdfBookmarkDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `pdf_bookmarks` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws if anything other than a PdfBookmark is passed in.
        statement.bindLong(1, ((PdfBookmark) o).id);
    }
}
