/*
 * Blocking Room access to the threat table; updates and entity deletes match rows by primary key,
 * and getRecordID finds a row's SQLite rowid by five columns.
 */
package com.zenrivio.android.commondb.vsm.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenrivio.android.sdk.commondb.model.Threat

@Dao
interface ThreatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRecord(threat: Threat)

    @Query("DELETE FROM threat")
    fun deleteAllRecords()

    @Delete
    fun deleteRecord(threat: Threat)

    @Update
    fun updateRecord(threat: Threat)

    @Query ("SELECT * FROM threat")
    fun getAllRecords(): List<Threat>

    /**
     * A null threatName or threatPath matches no row, because SQL equality with NULL is never
     * true, so the result is then null.
     */
    @Query ("SELECT rowid FROM threat where content_type = :contentType and content_id = :contentId and threat_type = :threatType and threat_name = :threatName and threat_path = :threatPath ")
    fun getRecordID(contentType:String, contentId: String, threatType:String, threatName: String?, threatPath:String?): Long?
}
