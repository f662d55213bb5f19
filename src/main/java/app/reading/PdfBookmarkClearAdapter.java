package app.reading;

import q1.a0_2;
import q1.q_2;

/**
 * There is no WHERE clause, so this removes bookmarks for every book.
 */
public final class PdfBookmarkClearAdapter extends a0_2 {
    protected PdfBookmarkClearAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM pdf_bookmarks";
    }
}
