/*
 * Room access to totalScamCount, where each row holds only a timestamp, so COUNT(*) after a cutoff
 * counts the entries recorded since then. Counts and lists use a strict bound and deleteTotalCount
 * an inclusive one, so a single cutoff splits the rows with no overlap.
 */
package com.zenrivio.android.commondb.scamguard.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zenrivio.android.commondb.scamguard.entity.TotalScamCountEntity

@Dao
interface TotalCountDao {

    @Insert
    fun insert(item: TotalScamCountEntity)

    @Insert
    fun insert(totalScamCountEntity: List<TotalScamCountEntity>)

    @Query("SELECT timeStamp FROM totalScamCount WHERE timeStamp > :configTimeStamp")
    fun getTotalList(configTimeStamp: Long) : List<Long>

    @Query("SELECT COUNT(*) FROM totalScamCount WHERE timeStamp > :timeStamp")
    fun getTotalScannedMessagesCount(timeStamp: Long): Long

    @Query("DELETE FROM totalScamCount WHERE timeStamp <= :timeStamp")
    fun deleteTotalCount(timeStamp: Long)

}
