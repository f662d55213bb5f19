package app.reading;

import app.reading2.Reading;

import q1.EntityDeletionOrUpdateAdapter;
import q1.RoomDatabase;
import u1.SupportSQLiteStatement;

/**
 * Overwrites every column of the readings row whose id equals the entity's id.
 */
public final class ReadingUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    protected ReadingUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String b() {
        // OR ABORT: a constraint conflict fails this statement and undoes its own changes. 22
        // placeholders: 21 columns plus the id in WHERE.
        return "UPDATE OR ABORT `readings` SET `id` = ?,`last_page` = ?,`content_id` = ?,`chapter_index` = ?,`chapter_position` = ?,`progression` = ?,`href` = ?,`direction` = ?,`display_rtl` = ?,`font_name` = ?,`font_size` = ?,`line_height` = ?,`text_alignment` = ?,`page_margin` = ?,`page_mode` = ?,`start_reading` = ?,`stop_reading` = ?,`file_type` = ?,`theme` = ?,`upload_id` = ?,`uploaded` = ? WHERE `id` = ?";
    }

    @Override 
    public void d(SupportSQLiteStatement statement, Object item) {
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
        // The id is passed twice: argument 1 sets it, argument 22 selects the row. Both read the
        // same field, so the id never changes here, and if no row has it nothing is updated.
        statement.O(entity.id, 22);
    }
}
