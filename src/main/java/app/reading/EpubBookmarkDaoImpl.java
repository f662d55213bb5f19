package app.reading;

import app.reading2.EpubBookmark;

import q1.a0_2;
import q1.q_2;
import q1.u_2;
import q1.y_2;

import u1.f_2;

/**
 * Data access for epub_bookmarks. Every write runs between db.c() and db.j(), and db.m() is
 * reached only when the write did not throw.
 */
public final class EpubBookmarkDaoImpl implements EpubBookmarkDao  {
    public final q_2 db;
    public final EpubBookmarkDeletionAdapter deletionAdapter;
    public final EpubBookmarkClearAdapter clearAdapter;
    public final EpubBookmarkInsertionAdapter insertionAdapter;

    public final EpubBookmarkUpdateAdapter updateAdapter;

    /**
     * All four adapters share this db, so their work goes through the same c()/j() pairing.
     */
    public EpubBookmarkDaoImpl(q_2 db) {
        this.db = db;
        this.insertionAdapter = new EpubBookmarkInsertionAdapter(db);
        this.deletionAdapter = new EpubBookmarkDeletionAdapter(db);
        this.updateAdapter = new EpubBookmarkUpdateAdapter(db);
        this.clearAdapter = new EpubBookmarkClearAdapter(db);
    }

    @Override
    public final void deleteAll() {
        q_2 db = this.db;
        db.b();
        a0_2 clearAdapter = this.clearAdapter;
        // Acquired before the try and handed back through clearAdapter.c after db.j(), whichever
        // way the try exits.
        f_2 acquire = clearAdapter.a();
        db.c();
        try {
            acquire.y();
            db.m();
        } finally {
            db.j();
            clearAdapter.c(acquire);
        }
    }

    @Override
    public final void insert(EpubBookmark entity) {
        q_2 db = this.db;
        db.b();
        db.c();
        try {
            this.insertionAdapter.e(entity);
            db.m();
        } finally {
            db.j();
        }
    }

    @Override
    public final void delete(EpubBookmark bookmarks) {
        q_2 db = this.db;
        db.b();
        db.c();
        try {
            this.deletionAdapter.e(bookmarks);
            db.m();
        } finally {
            db.j();
        }

    }

    @Override
    public final void update(EpubBookmark epubBookmark) {
        q_2 db = this.db;
        db.b();
        db.c();
        try {
            this.updateAdapter.e(epubBookmark);
            db.m();
        } finally {
            db.j();
        }
    }

    @Override
    public final y_2 getBookmarks(String bookId) {
        // Newest bookmarks come first; the single placeholder at index 1 takes the book id.
        final u_2 _internal_roomsql_getbookmarks = u_2.p(1, "SELECT * FROM epub_bookmarks WHERE book_id = ? ORDER BY timestamp DESC");
        if (bookId == null) {
            _internal_roomsql_getbookmarks.F(1);
        } else {
            _internal_roomsql_getbookmarks.q(1, bookId);
        }
        // The loader runs the query later; the table name listed here is the one the query reads.
        return this.db.e.b(new String[]{"epub_bookmarks"}, new EpubBookmarkLoader(this, _internal_roomsql_getbookmarks));
    }
}
