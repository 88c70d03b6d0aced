/*
 * Room database over the event table, handed out as one lazily built shared instance that callers
 * reach through getDB and then its DAO.
 */
package com.solnovik.plugincsp.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EventData :: class], version = 1)
abstract class CSPSinkPluginDB : RoomDatabase(){

    abstract fun eventDAO(): EventDataDAO

    companion object{
        @Volatile private var instance:CSPSinkPluginDB? = null

        /**
         * Double-checked locking: the unlocked read is the fast path, and the second null check
         * inside the lock stops two threads that both saw null from building two databases.
         */
        fun getDB(context : Context) :CSPSinkPluginDB= instance ?: synchronized(CSPSinkPluginDB::class.java){
            instance ?: Room.databaseBuilder(
                context,
                CSPSinkPluginDB::class.java,
                "CSPProfile.db"
            ).build().also {
                instance = it //instance holds the latest instance
            }
        }
    }
}
