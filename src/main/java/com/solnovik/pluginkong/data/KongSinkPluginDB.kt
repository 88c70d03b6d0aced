/*
 * Room database holding only the EventData table at schema version 1, stored in the file
 * KongProfile.db. getDB builds it lazily with double-checked locking. The @Volatile INSTANCE is
 * read once without the lock and checked again inside it, so concurrent first calls build only one
 * instance.
 */
package com.solnovik.pluginkong.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EventData::class], version=1)
abstract class KongSinkPluginDB: RoomDatabase() {
    abstract fun eventDAO(): EventDataDAO

    companion object {
        @Volatile
        private var INSTANCE: KongSinkPluginDB? = null

        fun getDB(context: Context): KongSinkPluginDB {
            if (INSTANCE == null) {
                synchronized(KongSinkPluginDB::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            context,
                            KongSinkPluginDB::class.java, "KongProfile.db"
                        )
                            .build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
