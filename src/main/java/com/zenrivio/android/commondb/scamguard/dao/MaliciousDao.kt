/*
 * Room access to the maliciousUrls table: it inserts flagged messages, reads them after a
 * timestamp cutoff and prunes them by message id, timestamp set or cutoff. Reads take rows
 * strictly after the cutoff, while deleteAllMessages removes rows at or before it; for cutoff
 * 1000, a row at 1000 is deleted and never listed, and a row at 1001 stays.
 */
package com.zenrivio.android.commondb.scamguard.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity

@Dao
interface MaliciousDao {

    /**
     * Returns the row id SQLite assigned to the new row.
     */
    @Insert
    fun insertSms(item: MaliciousUrlEntity): Long
    @Insert
    fun insertSmsList(item: List<MaliciousUrlEntity>)

    @Query("SELECT * FROM maliciousUrls WHERE timestamp > :thirtyDaysAgoMillis ORDER BY timeStamp DESC")
    fun getSmsList(thirtyDaysAgoMillis: Long): List<MaliciousUrlEntity>

    @Query("SELECT * FROM maliciousUrls WHERE timestamp > :thirtyDaysAgoMillis and type =:smsType ORDER BY messageId DESC")
    fun getSmsList(thirtyDaysAgoMillis: Long, smsType: String): List<MaliciousUrlEntity>

    /**
     * The bound here is inclusive, unlike the reads above, so a row stamped exactly
     * targetTimeStamp is returned.
     */
    @Query("SELECT messageId FROM maliciousUrls WHERE timeStamp >= :targetTimeStamp and type = :smsType")
    fun getMaliciousIds(targetTimeStamp: Long, smsType: String): List<Long>

    @Query("SELECT * FROM maliciousUrls WHERE messageId = :messageId")
    fun getMaliciousSmsDataOnMessageId(messageId: Long): MaliciousUrlEntity

    @Query("SELECT scamToken FROM maliciousUrls WHERE messageId = :messageId")
    fun getScamTokenOnMsgId(messageId: Long): String

    /**
     * Returns how many rows were removed, 0 if no row had that messageId.
     */
    @Query("DELETE FROM maliciousUrls WHERE messageId = :messageId")
    fun deleteMessageOnMessageId(messageId:Long): Int

    @Query("DELETE FROM maliciousUrls WHERE timeStamp <= :timeStamp")
    fun deleteAllMessages(timeStamp: Long)

    @Query("DELETE FROM maliciousUrls WHERE timeStamp IN (:timeStamps)")
    fun deleteOnTimeStamps(timeStamps: Set<Long>)

    @Query("SELECT timeStamp FROM maliciousUrls where type = :smsType")
    fun getSmsTimeStampList(smsType: String): List<Long>

    @Query("SELECT COUNT(*) FROM maliciousUrls WHERE timeStamp > :timeStamp")
    fun getTotalScamMsgCount(timeStamp: Long): Long

}
