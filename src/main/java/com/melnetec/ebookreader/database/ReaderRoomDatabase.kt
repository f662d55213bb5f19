package com.melnetec.ebookreader.database

import android.content.Context
import app.util.text.z_2
import jj.c0_2
import jj.f_2
import q1.q_2
import app.reading.EpubBookmarkDao
import app.reading.PdfReadingDao
import v1.c_2

internal abstract class ReaderRoomDatabase : q_2() {

    abstract fun pdfDao(): PdfReadingDao
    abstract fun epubDao(): EpubBookmarkDao

    class ReaderRoomCallback(val context: Context, private val scope: c0_2) : q_2.b_2() {

        override fun a(db: c_2) {
            // If instance is still null when this runs, nothing is launched.
            instance?.let { database ->
                f_2.b(scope, null, {
                    onOpenCoroutine(database, this@ReaderRoomCallback)
                }, 3)
            }
        }

    }

    companion object {
        @Volatile
        private var instance: ReaderRoomDatabase? = null

        fun getInstance(context: Context, scope: c0_2): ReaderRoomDatabase {
            // Double-checked locking: @Volatile makes the assignment below visible to threads that
            // skip the lock.
            return instance ?: synchronized(this) {
                // This return exits getInstance directly with the built instance.
                return instance ?: z_2.b(context, ReaderRoomDatabase::class.java, "melnetec_reader.db")
                    .also {
                        it.j = false
                        it.k_3 = true
                        it.d.add(ReaderRoomCallback(context, scope))
                    }
                    .b()
                    .also { instance = it }
            }
        }
    }

}
