/*
 * Holds a single Room database, reading_position.db, which exposes ReadingPositionDao. getInstance
 * builds it only once, against the application context, using double-checked locking on the
 * volatile instance. Two registered migrations first move version 1 EPUB and PDF data into a
 * unified readings table, then add a text_alignment column. When Room finds no migration path, it
 * falls back to destroying and recreating the database.
 */
package com.melnetec.ebookreader.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.reading.ReadingPositionDao
import androidx.sqlite.db.SupportSQLiteDatabase

internal abstract class ReadingPositionDatabase : RoomDatabase() {


    abstract fun readingPositionDao(): ReadingPositionDao

    companion object {
        @Volatile
        private var instance: ReadingPositionDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // id is left out of both INSERTs below; as the sole INTEGER primary key it
                    // aliases the rowid, so SQLite assigns the ids.
                    db.execSQL("CREATE TABLE `readings`(`id` INTEGER NOT NULL, `last_page` INTEGER NOT NULL, `content_id` TEXT NOT NULL, `chapter_index` INTEGER NOT NULL, `chapter_position` REAL NOT NULL, `progression` REAL NOT NULL, `href` TEXT NOT NULL, `direction` TEXT NOT NULL, `display_rtl` INTEGER NOT NULL, `font_name` TEXT NOT NULL, `font_size` INTEGER NOT NULL, `line_height` INTEGER NOT NULL, `page_margin` INTEGER NOT NULL, `page_mode` TEXT NOT NULL, `start_reading` INTEGER NOT NULL, `stop_reading` INTEGER NOT NULL, `file_type` TEXT NOT NULL, `theme` TEXT NOT NULL, `upload_id` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // Copies each EPUB row: book_id becomes content_id, total_progression becomes
                    // progression, and beginTime and timestamp become start_reading and
                    // stop_reading, while last_page is 0 and file_type is 'epub'.
                    db.execSQL("INSERT INTO readings( last_page, content_id, chapter_index, chapter_position, progression, href, direction, display_rtl, font_name, font_size, line_height, page_margin, page_mode, start_reading, stop_reading, file_type, theme, upload_id, uploaded) SELECT 0, book_id, chapter_index, chapter_position, total_progression, href, direction, display_rtl, font_name, font_size, line_height, page_margin, page_mode, beginTime, timestamp, 'epub', theme, '', 0 FROM EpubReadingDataEntity")
                    // PDF rows keep last_page but get neutral chapter, href and font values, and
                    // file_type is 'pdf'.
                    db.execSQL("INSERT INTO readings( last_page, content_id, chapter_index, chapter_position, progression, href, direction, display_rtl, font_name, font_size, line_height, page_margin, page_mode, start_reading, stop_reading, file_type, theme, upload_id, uploaded) SELECT last_page, book_id, 0, .0, progression, '', direction, display_rtl, '', 0, 0, 0, page_mode, beginTime, timestamp, 'pdf', theme, '', 0 FROM PdfReadingDataEntity")
                    // The old tables are dropped only after both copies succeed, because a failing
                    // statement jumps straight to the catch.
                    db.execSQL("DROP TABLE EpubReadingDataEntity")
                    db.execSQL("DROP TABLE PdfReadingDataEntity")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // The default of 1 fills existing rows, and a failure here is likewise only
                    // printed.
                    db.execSQL("ALTER TABLE readings ADD COLUMN text_alignment INTEGER NOT NULL DEFAULT 1")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        fun getInstance(context: Context): ReadingPositionDatabase {
            return instance ?: synchronized(this) {
                return instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    ReadingPositionDatabase::class.java,
                    "reading_position.db"
                )
                    .also {
                        // Registering both migrations lets a version 1 database chain
                        // MIGRATION_1_2 and then MIGRATION_2_3.
                        it.addMigrations(MIGRATION_1_2)
                        it.addMigrations(MIGRATION_2_3)
                        it.fallbackToDestructiveMigration()
                    }
                    .build().also {
                        instance = it
                    }
            }
        }

    }

}
