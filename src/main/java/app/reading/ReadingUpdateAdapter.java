/*
 * Binds a Reading into an UPDATE OR ABORT that rewrites every column of the row that has the same
 * id. The adapter compiles the SQL from createQuery and calls bind once per entity. Arguments 1 to
 * 21 follow the same order as the insertion adapter, and argument 22 selects the row.
 */
package app.reading;

import app.reading2.Reading;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    protected ReadingUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override 
    public String createQuery() {
        // OR ABORT makes a constraint clash undo this statement's change and throw, unlike the
        // insert's IGNORE; setting id from the same value as the WHERE clause leaves the key
        // unchanged.
        return "UPDATE OR ABORT `readings` SET `id` = ?,`last_page` = ?,`content_id` = ?,`chapter_index` = ?,`chapter_position` = ?,`progression` = ?,`href` = ?,`direction` = ?,`display_rtl` = ?,`font_name` = ?,`font_size` = ?,`line_height` = ?,`text_alignment` = ?,`page_margin` = ?,`page_mode` = ?,`start_reading` = ?,`stop_reading` = ?,`file_type` = ?,`theme` = ?,`upload_id` = ?,`uploaded` = ? WHERE `id` = ?";
    }

    @Override 
    public void bind(SupportSQLiteStatement statement, Object item) {
        // The cast throws ClassCastException for anything that is not a Reading.
        Reading entity = (Reading) item;
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.lastPage);
        String contentId = entity.contentId;
        if (contentId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, contentId);
        }
        statement.bindLong(4, entity.chapterIndex);
        // Floats are bound as doubles, just as in the insertion adapter.
        statement.bindDouble(5, entity.chapterPosition);
        statement.bindDouble(6, entity.progression);
        String href = entity.href;
        if (href == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, href);
        }
        String direction = entity.direction;
        if (direction == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, direction);
        }
        statement.bindLong(9, entity.displayRtl);
        String fontName = entity.fontName;
        if (fontName == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, fontName);
        }
        statement.bindLong(11, entity.fontSize);
        statement.bindLong(12, entity.lineHeight);
        statement.bindLong(13, entity.textAlignment);
        statement.bindLong(14, entity.pageMargin);
        String pageMode = entity.pageMode;
        if (pageMode == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, pageMode);
        }
        statement.bindLong(16, entity.startReading);
        statement.bindLong(17, entity.stopReading);
        String fileType = entity.fileType;
        if (fileType == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, fileType);
        }
        String theme = entity.theme;
        if (theme == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, theme);
        }
        String uploadId = entity.uploadId;
        if (uploadId == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, uploadId);
        }
        // Argument 21 sets the uploaded flag; a stale entity with 0 here would clear a mark set
        // earlier by markUploaded.
        statement.bindLong(21, entity.uploaded);
        // Argument 22 fills WHERE `id` = ?, so an entity whose id has no row updates nothing.
        statement.bindLong(22, entity.id);
    }
}
