/*
 * Builds one Room database of PII rows, caches it in the companion so later calls reuse it, and
 * exposes its AssetDao.
 */
package com.zenrivio.identity.data.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import kotlinx.coroutines.CoroutineScope

@Database(entities = [PII::class], version = 1)
abstract class AssetRoomDatabase : RoomDatabase() {

  companion object {

    private var INSTANCE: AssetRoomDatabase? = null

    fun getDatabase(context: Context, scope: CoroutineScope): AssetRoomDatabase {
      return INSTANCE ?: synchronized(this) {
        // applicationContext avoids holding an Activity. When the schema version changes without a
        // migration, the tables are dropped and rebuilt.
        val database = Room.databaseBuilder(context.applicationContext, AssetRoomDatabase::class.java
          , "asset_database")
          .fallbackToDestructiveMigration().build()

        INSTANCE = database
        return database
      }
    }
  }

  abstract fun getAssetDao() : AssetDao

}
