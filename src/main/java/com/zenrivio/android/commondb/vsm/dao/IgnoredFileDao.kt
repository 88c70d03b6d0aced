/*
 * Room access to the ignored_files table, looked up and deleted by infection_id; calls block, so
 * run them off the main thread.
 */
package com.zenrivio.android.commondb.vsm.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.sdk.commondb.model.IgnoredFile

@Dao
interface IgnoredFileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRecord(ignoredFile: IgnoredFile)

    @Query("SELECT * FROM ignored_files")
    fun getAllRecords(): List<IgnoredFile>

    /**
     * The argument is matched against infection_id, and any count above 0 means that id is
     * present.
     */
    @Query("SELECT count(*) FROM ignored_files where infection_id = :path")
    fun getRecordCount(path: String): Int

    @Delete
    fun deleteRecord(ignoredFile: IgnoredFile): Int

    @Query ("DELETE FROM ignored_files where infection_id = :infectionId")
    fun deleteRecord(infectionId:String): Int

    @Query ("DELETE FROM ignored_files")
    fun deleteAllRecords()
}
