/*
 * Room access to maliciousHistoryUrls: it inserts single or batched rows, lists every row with the
 * highest message id first and no time filter, and deletes rows stamped at or before a cutoff.
 */
package com.zenrivio.android.commondb.scamguard.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zenrivio.android.commondb.scamguard.entity.MaliciousHistoryUrEntity

@Dao
interface MaliciousHistoryDao {

    @Insert
    fun insertSms(item: MaliciousHistoryUrEntity): Long
    @Insert
    fun insertSms(item: List<MaliciousHistoryUrEntity>)

    @Query("SELECT * FROM maliciousHistoryUrls ORDER BY messageId DESC")
    fun getSmsList(): List<MaliciousHistoryUrEntity>

    @Query("DELETE FROM maliciousHistoryUrls WHERE timeStamp <= :timeStamp")
    fun deleteAllMessagesFromHistoryTableOnTimeStamp(timeStamp: Long)

}
