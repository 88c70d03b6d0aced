/*
 * Blocking Room access to the quarantined table, where single-row reads and deletes go by pkg and
 * inserts replace a conflicting row.
 */
package com.zenrivio.android.commondb.vsm.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.sdk.commondb.model.QuarantinedThreat

@Dao
interface QuarantinedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRecord(quarantinedThreat: QuarantinedThreat)

    @Query("DELETE FROM quarantined")
    fun deleteAllRecords()

    /**
     * Removes every row whose pkg matches, and a missing pkg is a no-op.
     */
    @Query ("Delete FROM quarantined where pkg = :pkg")
    fun deleteRecord(pkg: String)

    @Query ("SELECT * FROM quarantined")
    fun getAllRecords(): List<QuarantinedThreat>

    @Query ("SELECT * FROM quarantined where pkg = :pkg")
    fun getRecord(pkg: String): QuarantinedThreat?
}
