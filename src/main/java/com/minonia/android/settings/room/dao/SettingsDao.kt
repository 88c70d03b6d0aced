package com.minonia.android.settings.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.minonia.android.settings.room.entity.Settings

/**
 * Dirty uses 1 for set and 0 for clear, matching the reset query.
 */
@Dao
interface SettingsDao {

    // inserts settings into the settings database table
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSettings(settings: Settings): Long

    // updates a [Settings] in the settings database table
    @Update
    suspend fun updateSettings(settings: Settings)

    // gets all settings from the settings database table
    @Query("SELECT * FROM settings")
    suspend fun getAllSettings(): List<Settings>

    // resets the dirty flag for all settings marked dirty
    @Query("UPDATE settings SET dirty = 0 WHERE dirty = 1")
    suspend fun resetDirtyForSetSettings()

    // deletes all settings
    @Query("DELETE FROM settings")
    suspend fun deleteAll()
}
