/*
 * Room data access for table tb_profile: inserts and updates rows and looks up a single row by its
 * profile column.
 */
package com.zenrivio.solnovik.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ProfileThrottleDao {
    /**
     * With REPLACE, inserting a row whose key already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profileThrottle: ProfileThrottleEntity)

    @Update
    fun update(profileThrottle: ProfileThrottleEntity)

    /**
     * Returns null when no row has that profile.
     */
    @Query("SELECT * from tb_profile WHERE profile = :profile")
    fun getProfileDetails(profile: String): ProfileThrottleEntity?
}
