package com.zenrivio.android.commondb.dfd.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.commondb.dfd.database.DFDDBConstant
import com.zenrivio.android.sdk.commondb.model.DFDScannedInfo

/**
 * Interface for accessing [DFDScannedInfo] objects from the underlying database.
 */
@Dao
interface DFDScannedInfoDao {

    /**
     * Insert a [DFDScannedInfo] object into the database, replacing any existing entry
     * with the same primary key.
     *
     * @param dfdScannedInfo The [DFDScannedInfo] object to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRecord(dfdScannedInfo: DFDScannedInfo)

    /**
     * Delete all records from the [DFDDBConstant.DFD_SCANNED_TABLE] table.
     */
    @Query("DELETE FROM ${DFDDBConstant.DFD_SCANNED_TABLE}")
    fun deleteAllRecords()

    /**
     * Retrieve all [DFDScannedInfo] objects from the [DFDDBConstant.DFD_SCANNED_TABLE] table.
     *
     * @return A list of all [DFDScannedInfo] objects.
     */
    @Query("SELECT * FROM ${DFDDBConstant.DFD_SCANNED_TABLE}")
    fun getAllRecords(): List<DFDScannedInfo>
}
