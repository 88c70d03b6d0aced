/*
 * Declares storage for scam-guard SMS results across a malicious URL table, a malicious history
 * table and a total scam count table. It also stores settings: the last scanned message time,
 * deletion day counts, two JWT tokens, the last scheduled scan time, and SMS and RCS counts. Rows
 * are inserted one at a time or as lists, read back filtered by timestamp and sms type, looked up
 * by message id, and deleted by timestamp or id. The settings getters are nullable, so callers
 * must handle a value that was never persisted.
 */
package com.zenrivio.android.sdk.commondb

import androidx.annotation.Keep

import com.zenrivio.android.commondb.scamguard.entity.MaliciousHistoryUrEntity
import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import com.zenrivio.android.commondb.scamguard.entity.TotalScamCountEntity

@Keep
interface ScamGuardRepository {
    fun insertDataToMaliciousUrlTable(maliciousUrlItem : MaliciousUrlEntity)
    fun insertDataListToMaliciousUrlTable(maliciousUrlItem : MutableList<MaliciousUrlEntity>)
    fun insertDataToMaliciousHistoryTable(maliciousHistoryUrlItem : MaliciousHistoryUrEntity)
    fun insertDataListToMaliciousHistoryTable(maliciousHistoryUrlItem : MutableList<MaliciousHistoryUrEntity>)
    /**
     * The one-argument overload reads by timestamp alone, while the two-argument overload also
     * filters on smsType.
     */
    fun fetchSmsListFromMaliciousUrlTable(configurableTimeStampInMillis:Long): List<MaliciousUrlEntity>
    fun fetchSmsListFromMaliciousUrlTable(configurableTimeStampInMillis:Long,smsType:String): List<MaliciousUrlEntity>

    fun fetchSmsListFromMaliciousUrlHistoryTable() : List<MaliciousHistoryUrEntity>
    fun deleteAllMessagesOnTimeStampFromMaliciousUrlHistoryTable(timeStampInMillis:Long): Unit
    /**
     * Unlike the other delete methods, this one reports its outcome as a Boolean.
     */
    fun deleteMessageOnMessageId(msgId:Long): Boolean
    fun getScamTokenOnMsgId(msgId:Long) :String
    fun getMaliciousSmsOnMessageId(msgId:Long) :MaliciousUrlEntity
    fun insertDataToTotalCountTable(totalScamCountEntity: TotalScamCountEntity)
    fun insertDataListToTotalCountTable(totalScamCountEntity: MutableList<TotalScamCountEntity>)
    fun deleteAllMaliciousSmsOnTimeStamp(timeStampInMillis:Long)
    fun deleteSmsFromTotalScamCountTable(timeStampInMillis:Long)
    /**
     * Takes a Set of timestamps, so duplicates collapse before the call and each distinct
     * timestamp is passed once.
     */
    fun deleteMaliciousSmsOnTimeStamps(timeStampSetInMillis:Set<Long>)
    fun fetchTimeStampListFromMaliciousUrlTable(smsType:String):List<Long>
    fun getMaliciousUrlIds(targetTimeStamp:Long, smsType: String): List<Long>
    fun fetchTotalScamMessages(timeStampInMillis:Long):Long
    fun fetchTotalCountSms(timeStampInMillis:Long):Long
    fun getTotalList(targetTimeStamp: Long):List<Long>

    fun persistLastScannedMessageTimeStamp(timeStampInMillis: Long)
    fun getLastScannedMessageTimeStamp(): Long?
    fun persistDaysForDeletionForHistoryTable(days:Int)
    fun getDaysForDeletionForHistoryTable(): Int?
    fun persistDaysForDeletion(days:Int)
    fun getDaysForDeletion(): Int?
    fun persistJwtToken(jwt:String)
    fun getJwtToken(): String?

    fun persistJwtTokenForReportApi(jwt:String)
    fun getJwtTokenForReportApi(): String?
    fun persistLastScheduledScannedTime(timeStampInMillis: Long)
    fun getLastScheduledScannedTime(): Long?
    fun getSmsCount(): Int?
    fun getRcsCount(): Int?

    fun persistSmsCount(smsCount:Int)
    fun persistRcsCount(rcsCount:Int)



}
