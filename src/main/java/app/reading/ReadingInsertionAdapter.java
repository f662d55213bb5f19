package app.reading;

import app.reading2.Reading;

import q1.EntityInsertionAdapter;
import q1.RoomDatabase;
import u1.SupportSQLiteStatement;

/**
 * Writes a Reading into readings; a row whose id already exists is skipped without error.
 */
public final class ReadingInsertionAdapter extends EntityInsertionAdapter {
    protected ReadingInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String b() {
        // nullif(?, 0) stores an id of 0 as NULL; every other id is written as given. The 21
        // placeholders follow the column list order.
        return "INSERT OR IGNORE INTO `readings` (`id`,`last_page`,`content_id`,`chapter_index`,`chapter_position`,`progression`,`href`,`direction`,`display_rtl`,`font_name`,`font_size`,`line_height`,`text_alignment`,`page_margin`,`page_mode`,`start_reading`,`stop_reading`,`file_type`,`theme`,`upload_id`,`uploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override 
    public void d(SupportSQLiteStatement statement, Object item) {
        // Argument numbers 1 to 21 must match the column order in b(); moving a column there means
        // renumbering here. The cast fails for anything but a Reading.
        Reading entity = (Reading) item;
        statement.O(entity.id, 1);
        statement.O(entity.lastPage, 2);
        String contentId = entity.contentId;
        if (contentId == null) {
            statement.F(3);
        } else {
            statement.q(3, contentId);
        }
        statement.O(entity.chapterIndex, 4);
        statement.x(entity.chapterPosition, 5);
        statement.x(entity.progression, 6);
        String href = entity.href;
        if (href == null) {
            statement.F(7);
        } else {
            statement.q(7, href);
        }
        String direction = entity.direction;
        if (direction == null) {
            statement.F(8);
        } else {
            statement.q(8, direction);
        }
        statement.O(entity.displayRtl, 9);
        String fontName = entity.fontName;
        if (fontName == null) {
            statement.F(10);
        } else {
            statement.q(10, fontName);
        }
        statement.O(entity.fontSize, 11);
        statement.O(entity.lineHeight, 12);
        statement.O(entity.textAlignment, 13);
        statement.O(entity.pageMargin, 14);
        String pageMode = entity.pageMode;
        if (pageMode == null) {
            statement.F(15);
        } else {
            statement.q(15, pageMode);
        }
        statement.O(entity.startReading, 16);
        statement.O(entity.stopReading, 17);
        String fileType = entity.fileType;
        if (fileType == null) {
            statement.F(18);
        } else {
            statement.q(18, fileType);
        }
        String theme = entity.theme;
        if (theme == null) {
            statement.F(19);
        } else {
            statement.q(19, theme);
        }
        String uploadId = entity.uploadId;
        if (uploadId == null) {
            statement.F(20);
        } else {
            statement.q(20, uploadId);
        }
        statement.O(entity.uploaded, 21);
    }
}
