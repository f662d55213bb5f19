package app.reading;

import q1.a0_2;
import q1.q_2;

/**
 * There is no WHERE clause, so this removes bookmarks for every book.
 */
public final class EpubBookmarkClearAdapter extends a0_2 {
    protected EpubBookmarkClearAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM epub_bookmarks";
    }
}
