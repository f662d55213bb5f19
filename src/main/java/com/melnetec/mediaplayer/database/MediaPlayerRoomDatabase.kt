/*
 * Lazily builds one shared Room database, opened with the passed service's application context
 * under the file name "media_player.db", and hands out its ItemLookup DAO through getMediaDao.
 */
package com.melnetec.mediaplayer.database

import androidx.room.Room
import app.lookup.ItemLookup
import app.notify.PlaybackNotificationService
import androidx.room.RoomDatabase

abstract class MediaPlayerRoomDatabase : RoomDatabase() {

    abstract fun getMediaDao(): ItemLookup

    companion object {

        @Volatile
        private var INSTANCE: MediaPlayerRoomDatabase? = null

        fun getInstance(
            context: PlaybackNotificationService
        ): MediaPlayerRoomDatabase {

            return INSTANCE ?: synchronized(this) {

                // Checked again under the lock so only one instance is ever built
                INSTANCE ?: run {
                    val builder =
                        Room.databaseBuilder(
                            context.applicationContext,
                            MediaPlayerRoomDatabase::class.java,
                            "media_player.db"
                        )
                    // When the stored schema version has no migration path, Room drops and
                    // recreates the tables, so existing rows are lost.
                    builder.fallbackToDestructiveMigration()
                    val instance = builder.build()

                    INSTANCE = instance

                    instance
                }
            }
        }
    }
}
