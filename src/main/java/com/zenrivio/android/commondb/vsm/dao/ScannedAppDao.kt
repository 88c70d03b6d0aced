/*
 * Blocking Room access to the scanned_apps table, storing ScannedApp rows with insert-or-replace
 * and deleting them by pkg or all at once.
 */
package com.zenrivio.android.commondb.vsm.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.sdk.commondb.model.ScannedApp

@Dao
interface ScannedAppDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRecord(scannedApp: ScannedApp)

    @Query("DELETE FROM scanned_apps")
    fun deleteAllRecords()

    @Query ("Delete FROM scanned_apps where pkg = :pkg")
    fun deleteRecord(pkg: String)

    @Query ("SELECT * FROM scanned_apps")
    fun getAllRecords(): List<ScannedApp>

    /**
     * A hit needs pkg, file_size, last_modified and engine_ver all to match, so a change in any
     * one of them returns null.
     */
    @Query ("SELECT * FROM scanned_apps where pkg = :pkg and file_size = :size and last_modified = :lastModified and engine_ver = :engineVersion ")
    fun getRecord(pkg: String, size: Long, lastModified: Long, engineVersion: String): ScannedApp?

}
