package com.melnetec.ebookreader.database

import androidx.room.withTransaction

/**
 * Runs clearBookmarksCoroutine in a withTransaction block on the database.
 */
internal suspend fun onOpenCoroutine(database: ReaderRoomDatabase, callback: ReaderRoomDatabase.ReaderRoomCallback) {
    database.withTransaction {
        clearBookmarksCoroutine(database, callback)
    }
}
