/*
 * Deletes saved bookmarks when the reader database is opened, checking the EPUB and PDF
 * preferences separately, so either DAO's rows, both or neither are removed.
 */
package com.melnetec.ebookreader.database

import android.util.Log
import app.extensions.getBooleanPref

internal suspend fun clearBookmarksCoroutine(database: ReaderRoomDatabase, callback: ReaderRoomDatabase.ReaderRoomCallback) {
    val tag = database.javaClass.simpleName
    Log.i(tag, "-> check flag for delete bookmark entities on startup")
    // The default is false, so an absent preference keeps the bookmarks.
    if (callback.context.getBooleanPref("elibrary-epub-preference", "pref_epub_clear_when_start", false)) {
        database.epubDao().deleteAll()
        Log.i(tag, "-> delete all epub bookmarks")
    }

    if (callback.context.getBooleanPref("elibrary-pdf-preference", "pref_pdf_clear_when_start", false)) {
        database.pdfDao().deleteAll()
        Log.i(tag, "-> delete all pdf bookmarks")
    }
}
