/*
 * Provides one lazily built Room database, melnetec_reader.db, which exposes PdfReadingDao and
 * EpubBookmarkDao. getInstance builds it only once, using double-checked locking on the volatile
 * instance. It also attaches a callback whose onOpen launches onOpenCoroutine on the scope the
 * caller supplied, so the open-time cleanup runs asynchronously rather than on the thread that
 * opened the database.
 */
package com.melnetec.ebookreader.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reading.EpubBookmarkDao
import app.reading.PdfReadingDao
import androidx.sqlite.db.SupportSQLiteDatabase

internal abstract class ReaderRoomDatabase : RoomDatabase() {

    abstract fun pdfDao(): PdfReadingDao
    abstract fun epubDao(): EpubBookmarkDao

    class ReaderRoomCallback(val context: Context, private val scope: CoroutineScope) : RoomDatabase.Callback() {

        override fun onOpen(db: SupportSQLiteDatabase) {
            // Nothing is launched while instance is still null.
            instance?.let { database ->
                scope.launch {
                    onOpenCoroutine(database, this@ReaderRoomCallback)
                }
            }
        }

    }

    companion object {
        @Volatile
        private var instance: ReaderRoomDatabase? = null

        fun getInstance(context: Context, scope: CoroutineScope): ReaderRoomDatabase {
            return instance ?: synchronized(this) {
                return instance ?: Room.databaseBuilder(context, ReaderRoomDatabase::class.java, "melnetec_reader.db")
                    .also {
                        // A schema version change wipes and recreates the database instead of
                        // migrating it.
                        it.fallbackToDestructiveMigration()
                        it.addCallback(ReaderRoomCallback(context, scope))
                    }
                    .build()
                    .also { instance = it }
            }
        }
    }

}
