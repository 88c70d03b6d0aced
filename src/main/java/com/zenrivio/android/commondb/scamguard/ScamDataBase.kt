/*
 * Declares the Room database with three entity tables and schema version 4. It exposes one
 * accessor for each of three DAOs, and Room generates the implementation of the class and its DAO
 * methods.
 */
package com.zenrivio.android.commondb.scamguard

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zenrivio.android.commondb.scamguard.dao.MaliciousDao
import com.zenrivio.android.commondb.scamguard.dao.MaliciousHistoryDao
import com.zenrivio.android.commondb.scamguard.dao.TotalCountDao
import com.zenrivio.android.commondb.scamguard.entity.MaliciousHistoryUrEntity
import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import com.zenrivio.android.commondb.scamguard.entity.TotalScamCountEntity

/**
 * Raise the version whenever an entity's schema changes. Room checks the stored schema when it
 * opens the database and fails if the schema changed but the version did not.
 */
@Database(
    entities = [MaliciousUrlEntity::class, TotalScamCountEntity::class, MaliciousHistoryUrEntity::class],
    version = 4
)
abstract class ScamDataBase : RoomDatabase() {
    abstract fun maliciousDao(): MaliciousDao
    abstract fun totalCountDao(): TotalCountDao
    abstract fun maliciousHistoryDao(): MaliciousHistoryDao
}
