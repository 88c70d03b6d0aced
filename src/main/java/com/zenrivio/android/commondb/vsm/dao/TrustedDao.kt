/*
 * Blocking Room access to the trusted_app table, where inserts replace a conflicting row and
 * single reads and deletes go by pkg.
 */
package com.zenrivio.android.commondb.vsm.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.sdk.commondb.model.TrustedApp

@Dao
interface TrustedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRecord(trustedApp: TrustedApp)

    @Query("DELETE FROM trusted_app")
    fun deleteAllRecords()

    @Query ("DELETE FROM trusted_app where pkg = :pkg")
    fun deleteRecord(pkg: String)

    @Query ("SELECT * FROM trusted_app")
    fun getAllRecords(): List<TrustedApp>

    @Query ("SELECT * FROM trusted_app where pkg = :pkg")
    /**
     * Null when no row has this pkg.
     */
    fun getRecord(pkg: String): TrustedApp?
}
