package com.melnetec.mediaplayer.database

import app.util.text.z_2
import app.lookup.ItemLookup
import app.notify.PlaybackNotificationService
import q1.q_2

abstract class MediaPlayerRoomDatabase : q_2() {

    abstract fun getMediaDao(): ItemLookup

    companion object {

        @Volatile
        private var INSTANCE: MediaPlayerRoomDatabase? = null

        /**
         * The application context is used so the single database instance does not keep a
         * reference to the service.
         */
        fun getInstance(
            context: PlaybackNotificationService
        ): MediaPlayerRoomDatabase {

            // The fast path reads the volatile field without locking; @Volatile makes an instance
            // stored under the lock visible to other threads.
            return INSTANCE ?: synchronized(this) {

                // Checked again under the lock so only one instance is ever built
                INSTANCE ?: run {
                    val builder =
                        z_2.b(
                            context.applicationContext,
                            MediaPlayerRoomDatabase::class.java,
                            "media_player.db"
                        )
                    builder.j = false
                    builder.k_3 = true
                    val instance = builder.b()

                    INSTANCE = instance

                    instance
                }
            }
        }
    }
}
