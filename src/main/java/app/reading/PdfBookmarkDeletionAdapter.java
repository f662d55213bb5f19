package app.reading;

import app.reading2.PdfBookmark;

import q1.d_2;
import q1.q_2;

import u1.f_2;

/**
 * Matches on id alone. Other fields are ignored, and an id with no row deletes nothing.
 */
public final class PdfBookmarkDeletionAdapter extends d_2 {
    protected PdfBookmarkDeletionAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `pdf_bookmarks` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        statement.O(((PdfBookmark) o).id, 1);
    }
}
