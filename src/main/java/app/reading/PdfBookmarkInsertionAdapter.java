package app.reading;

import app.reading2.PdfBookmark;

import q1.e_2;
import q1.q_2;

import u1.f_2;

public final class PdfBookmarkInsertionAdapter extends e_2 {
    protected PdfBookmarkInsertionAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // nullif makes an id of 0 NULL, so 0 means no id yet; a conflicting row is replaced whole.
        return "INSERT OR REPLACE INTO `pdf_bookmarks` (`id`,`book_id`,`book_title`,`page_bookmark`,`progression`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    /**
     * Indexes 1 to 6 follow the column list in b() and must change with it.
     */
    @Override
    public final void d(f_2 statement, Object o) {
        PdfBookmark value = (PdfBookmark) o;
        statement.O(value.id, 1);
        String bookId = value.bookId;
        if (bookId == null) {
            statement.F(2);
        } else {
            statement.q(2, bookId);
        }

        String bookTitle = value.bookTitle;
        if (bookTitle == null) {
            statement.F(3);
        } else {
            statement.q(3, bookTitle);
        }
        statement.O(value.pageBookmark, 4);
        statement.x(value.progression, 5);
        statement.O(value.timestamp, 6);
    }
}
