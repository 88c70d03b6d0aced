/*
 * Blocking Room access to the pending_scan table: insert-or-replace, full read, lookup by pkg and
 * deletion by entity or of all rows.
 */
package com.zenrivio.android.commondb.vsm.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.sdk.commondb.model.ScanItem

@Dao
interface PendingScanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRecord(scanItem: ScanItem)

    @Query("DELETE FROM pending_scan")
    fun deleteAllRecords()

    @Delete
    fun deleteRecord(scanItem: ScanItem)

    @Query ("SELECT * FROM pending_scan")
    fun getAllRecords(): List<ScanItem>

    @Query ("SELECT * FROM pending_scan where pkg = :pkg")
    /**
     * Null when no row has this pkg.
     */
    fun getRecord(pkg: String): ScanItem?
}
