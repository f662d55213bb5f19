package com.melnetec.ebookreader.database

import q1.s_2

/**
 * Runs clearBookmarksCoroutine through s_2.a with the database.
 */
internal suspend fun onOpenCoroutine(database: ReaderRoomDatabase, callback: ReaderRoomDatabase.ReaderRoomCallback) {
    s_2.a(database) {
        clearBookmarksCoroutine(database, callback)
    }
}
