/*
 * Defines the app's Room database with three DAOs and hands out one shared instance, built lazily
 * behind double-checked locking. Migrations take the schema from version 1 to 4 by adding columns
 * to the readings and licenses tables. Each time the database opens, a callback runs a time-based
 * pass in one transaction using the current epoch seconds. deleteLicense makes three DAO calls for
 * one license id atomically, but only once an instance exists.
 */
package com.telvatix.elibrary.android.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteDatabase
import app.files.SessionUtils
import app.license.PlaybackQueue
import app.license.ReaderStore
import app.license.SentenceSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AppDatabase : RoomDatabase() {
    abstract fun licenseDao(): ReaderStore
    abstract fun readingDao(): SentenceSource
    abstract fun downloadDao(): PlaybackQueue
    companion object {
        /**
         * Volatile makes the instance written under the lock visible to threads that read it
         * without the lock.
         */
        @Volatile
        var INSTANCE: AppDatabase? = null
            private set
        /**
         * This single provider object is also the lock used inside getInstance.
         */
        val instanceProvider = AppDatabase.InstanceProvider()
        fun getInstance(context: Context, scope: CoroutineScope) = instanceProvider.getInstance(context, scope)
        /**
         * Building does not open the file, because Room opens it on first use, so the open
         * callback runs later.
         */
        fun initialize(context: Context, scope: CoroutineScope) { getInstance(context, scope) }
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Every statement shares one try block. If one ALTER fails, for example because
                // readings.content_type already exists, the statements after it are skipped, and
                // the migration still counts as done.
                try {
                    db.execSQL("ALTER TABLE readings ADD COLUMN content_type TEXT NOT NULL DEFAULT '' ")
                    db.execSQL("ALTER TABLE readings ADD COLUMN duration TEXT NOT NULL DEFAULT '' ")
                    db.execSQL("ALTER TABLE readings ADD COLUMN playlist TEXT NOT NULL DEFAULT '' ")
                    db.execSQL("ALTER TABLE licenses ADD COLUMN duration TEXT NOT NULL DEFAULT '' ")
                    db.execSQL("ALTER TABLE licenses ADD COLUMN playlist TEXT NOT NULL DEFAULT '' ")
                    db.execSQL("ALTER TABLE licenses ADD COLUMN channel TEXT NOT NULL DEFAULT '' ")
                }catch (th:Throwable){
                    th.printStackTrace()
                }
            }
        }
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // Quotes are doubled so the value stays a single SQL string literal.
                    val userId = (SessionUtils.getUserName() ?:"").replace("'", "''")
                    // The default is fixed in the schema at migration time, so every existing row
                    // takes the user name held in the session at that moment.
                    db.execSQL("ALTER TABLE licenses ADD COLUMN client_id TEXT NOT NULL DEFAULT '$userId' ")
                }catch (th:Throwable){
                    th.printStackTrace()
                }
            }
        }
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // SQLite has no boolean type, so existing rows get the flag as INTEGER 0.
                    db.execSQL("ALTER TABLE readings ADD COLUMN downloaded INTEGER NOT NULL DEFAULT 0 ")
                }catch (th:Throwable){
                    th.printStackTrace()
                }
            }
        }
        fun deleteLicense(licenseId: String) {
            // Returns without doing anything until getInstance has built the database.
            val db = INSTANCE?:return
            // Runs fire-and-forget on IO, so the caller learns neither when it finishes nor
            // whether it failed.
            CoroutineScope(Dispatchers.IO).launch {
                // The three DAO calls commit together, and an exception rolls back all of them.
                db.withTransaction {
                    val sentenceSource = db.readingDao()
                    sentenceSource.add(licenseId)
                    db.downloadDao().select(licenseId)
                    db.licenseDao().remove(licenseId)
                }
            }
        }
    }

    class InstanceProvider {
        fun getInstance(context: Context, scope: CoroutineScope): AppDatabase {
            // The first check avoids locking once the instance is set; the second, inside the
            // lock, stops two threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    // Using the application context keeps the database from holding a reference to
                    // a short-lived activity context.
                    val instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "melnetec_elibrary.db")
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addCallback(AppRoomCallback(scope))
                        .build()
                    INSTANCE = instance
                    instance
                }
            }
        }
    }
    private class AppRoomCallback(private val scope: CoroutineScope) : RoomDatabase.Callback() {
        override fun onOpen(db: SupportSQLiteDatabase) {
            // By the time Room opens the file, INSTANCE has normally been assigned; if it is still
            // null, the open pass is skipped.
            val inst = INSTANCE
            if (inst!=null) {
                scope.launch {
                    inst.withTransaction {
                        val licenseDao = inst.licenseDao()
                        val list =
                            licenseDao.listByBook(System.currentTimeMillis() / 1000)
                        inst.readingDao().setSentences(list)
                        inst.downloadDao().seek(System.currentTimeMillis() / 1000)
                        inst.licenseDao().removeBook(System.currentTimeMillis() / 1000)
                    }
                }
            }
        }
    }

}
