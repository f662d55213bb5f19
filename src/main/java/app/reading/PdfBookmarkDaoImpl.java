package app.reading;

import q1.a0_2;
import q1.q_2;
import q1.u_2;
import q1.y_2;

import app.reading2.PdfBookmark;

import u1.f_2;

/**
 * Data access for pdf_bookmarks, with insert, delete, clear and query only; there is no update
 * method here.
 */
public final class PdfBookmarkDaoImpl implements PdfReadingDao {

    public final q_2 db;
    public final PdfBookmarkDeletionAdapter deletionAdapter;
    public final PdfBookmarkClearAdapter clearAdapter;
    public final PdfBookmarkInsertionAdapter insertionAdapter;

    public PdfBookmarkDaoImpl(q_2 db) {
        this.db = db;
        this.insertionAdapter = new PdfBookmarkInsertionAdapter(db);
        this.deletionAdapter = new PdfBookmarkDeletionAdapter(db);
        this.clearAdapter = new PdfBookmarkClearAdapter(db);
    }

    @Override
    public final void deleteAll() {
        q_2 db = this.db;
        db.b();
        a0_2 clearAdapter = this.clearAdapter;
        // Acquired before the try and handed back through clearAdapter.c after db.j(), whatever
        // y() does.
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
    public final y_2 getBookmarks(String bookId) {
        // Newest first; index 1 is the only placeholder.
        final u_2 _internal_roomsql_getbookmarks = u_2.p(1, "SELECT * FROM pdf_bookmarks WHERE book_id = ? ORDER BY timestamp DESC");
        if (bookId == null) {
            _internal_roomsql_getbookmarks.F(1);
        } else {
            _internal_roomsql_getbookmarks.q(1, bookId);
        }
        return this.db.e.b(new String[]{"pdf_bookmarks"}, new PdfBookmarkLoader(this, _internal_roomsql_getbookmarks));
    }

    @Override
    public final void insert(PdfBookmark entity) {
        q_2 db = this.db;
        db.b();
        db.c();
        try {
            // db.m() follows only when the insert returned without throwing; db.j() runs either
            // way.
            this.insertionAdapter.e(entity);
            db.m();
        } finally {
            db.j();
        }
    }

    @Override
    public final void delete(PdfBookmark bookmarks) {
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
}
