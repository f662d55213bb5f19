package app.reading;

import app.reading2.EpubBookmark;

import q1.e_2;
import q1.q_2;

import u1.f_2;

/**
 * Writes a whole EpubBookmark. If a row conflicts on a key, INSERT OR REPLACE removes that row and
 * inserts this one.
 */
public final class EpubBookmarkInsertionAdapter extends e_2 {
    protected EpubBookmarkInsertionAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL, so 0 means the bookmark has no id yet rather than
        // naming row 0.
        return "INSERT OR REPLACE INTO `epub_bookmarks` (`id`,`book_id`,`publication_id`,`resource_index`,`resource_href`,`resource_type`,`resource_title`,`position`,`progression`,`locator_text_after`,`locator_text_before`,`locator_text_highlight`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Bind indexes 1 to 13 follow the column order in b(); adding a column means changing both and
     * keeping the numbers in step.
     */
    @Override
    public final void d(f_2 statement, Object o) {
        EpubBookmark value = (EpubBookmark) o;
        statement.O(value.id, 1);
        String bookId = value.bookId;
        if (bookId == null) {
            statement.F(2);
        } else {
            statement.q(2, bookId);
        }
        String publicationId = value.publicationId;
        if (publicationId == null) {
            statement.F(3);
        } else {
            statement.q(3, publicationId);
        }
        statement.O(value.resourceIndex, 4);
        String resourceHref = value.resourceHref;
        if (resourceHref == null) {
            statement.F(5);
        } else {
            statement.q(5, resourceHref);
        }
        String resourceType = value.resourceType;
        if (resourceType == null) {
            statement.F(6);
        } else {
            statement.q(6, resourceType);
        }
        String resourceTitle = value.resourceTitle;
        if (resourceTitle == null) {
            statement.F(7);
        } else {
            statement.q(7, resourceTitle);
        }
        statement.O(value.position, 8);
        // progression is the only value here bound through x; the others go through O or, for
        // strings, q and F.
        statement.x(value.progression, 9);
        String locatorTextAfter = value.locatorTextAfter;
        if (locatorTextAfter == null) {
            statement.F(10);
        } else {
            statement.q(10, locatorTextAfter);
        }

        String locatorTextBefore = value.locatorTextBefore;
        if (locatorTextBefore == null) {
            statement.F(11);
        } else {
            statement.q(11, locatorTextBefore);
        }

        String locatorTextHighlight = value.locatorTextHighlight;
        if (locatorTextHighlight == null) {
            statement.F(12);
        } else {
            statement.q(12, locatorTextHighlight);
        }
        statement.O(value.timestamp, 13);
    }
}
