package com.minonia.android.settings.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.minonia.android.settings.room.entity.Mappings

/**
 * Lookups using LIMIT 1 return a non-null Mappings type, so a missing row is not represented as
 * null.
 */
@Dao
interface MappingsDao {
    // finds mappings by MDN number
    @Query("SELECT * FROM mappings WHERE mdn_number LIKE :mdnNumber LIMIT 1")
    suspend fun findByMDNNumber(mdnNumber: String): Mappings

    // finds mappings by device user name
    @Query("SELECT * FROM mappings WHERE device_user_name LIKE :deviceUserName LIMIT 1")
    suspend fun findByDeviceUserName(deviceUserName: String): Mappings

    // gets mappings by ID
    @Query("SELECT * FROM mappings WHERE _id = :id LIMIT 1")
    suspend fun findById(id: Int): Mappings

    // inserts mappings into the database
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMappings(mappings: Mappings)

    // gets all mappings from the database
    @Query("SELECT * FROM mappings")
    suspend fun getAllMappings(): List<Mappings>
}
