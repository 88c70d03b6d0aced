/*
 * Stores scam-scan data in two places. Scalar settings, counters, timestamps and tokens go to
 * CommonDataRepository under fixed string keys. Malicious URL rows, history rows and
 * total-scan-count rows go through three DAOs. Queries, and deletion by message id, run under
 * runBlocking, so the caller waits for the DAO result and any exception reaches it. Inserts and
 * the other deletes are launched on a new IO-dispatcher scope and return at once, with failures
 * only logged, so a query made right after one of them may not yet see its effect.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.commondb.scamguard.dao.MaliciousDao
import com.zenrivio.android.commondb.scamguard.dao.MaliciousHistoryDao
import com.zenrivio.android.commondb.scamguard.dao.TotalCountDao
import com.zenrivio.android.commondb.scamguard.entity.MaliciousHistoryUrEntity
import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import com.zenrivio.android.commondb.scamguard.entity.TotalScamCountEntity
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.CommonDataRepository
import com.zenrivio.android.sdk.commondb.ScamGuardRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The three DAOs and the key-value repository are injected and exposed as public properties, and
 * the class keeps no state of its own.
 */
class ScamGuardRepositoryImpl(
    val maliciousDao: MaliciousDao,
    val totalCountDao: TotalCountDao,
    val maliciousHistoryDao: MaliciousHistoryDao,
    val commonDataRepository: CommonDataRepository
) : ScamGuardRepository {
    companion object {
        /**
         * Log tag shared by every McLog call in this class.
         */
        private const val TAG = "ScamGuardRepositoryImpl"
    }

    /**
     * Reads the same key that persistDaysForDeletion writes; the history table keeps its own
     * retention value under a separate key.
     */
    override fun getDaysForDeletion(): Int? = commonDataRepository.getInt("configured_days_for_deletion")

    override fun persistDaysForDeletion(daysCount: Int) =
        commonDataRepository.persistInt("configured_days_for_deletion", daysCount)

    /**
     * The RCS and SMS scanned counts are stored under separate keys and are read and written
     * independently.
     */
    override fun getRcsCount(): Int? = commonDataRepository.getInt("rcs_scanned_count")

    override fun persistRcsCount(count: Int) = commonDataRepository.persistInt("rcs_scanned_count", count)

    override fun getSmsCount(): Int? = commonDataRepository.getInt("sms_scanned_count")

    override fun persistSmsCount(count: Int) = commonDataRepository.persistInt("sms_scanned_count", count)

    override fun getDaysForDeletionForHistoryTable(): Int? = commonDataRepository.getInt(
        "configured_days_for_deletion_history_table")

    override fun persistDaysForDeletionForHistoryTable(daysCount: Int) =
        commonDataRepository.persistInt("configured_days_for_deletion_history_table", daysCount)

    /**
     * Time of the last scheduled scan, which is kept apart from last_scanned_msg_timestamp, the
     * timestamp of the last message that was scanned.
     */
    override fun getLastScheduledScannedTime(): Long? = commonDataRepository.getLong("last_scanned_time")

    override fun persistLastScheduledScannedTime(timeStamp: Long) =
        commonDataRepository.persistLong("last_scanned_time", timeStamp)

    override fun getLastScannedMessageTimeStamp(): Long? =
        commonDataRepository.getLong("last_scanned_msg_timestamp")

    override fun persistLastScannedMessageTimeStamp(timeStamp: Long) =
        commonDataRepository.persistLong("last_scanned_msg_timestamp", timeStamp)

    /**
     * Two JWTs are kept under separate keys: a general one and one for the report API.
     */
    override fun getJwtToken(): String? = commonDataRepository.getString("jwt")

    override fun persistJwtToken(jwt: String) = commonDataRepository.persistString("jwt", jwt)

    override fun getJwtTokenForReportApi(): String? = commonDataRepository.getString("jwt_for_report_api")

    override fun persistJwtTokenForReportApi(jwt: String) =
        commonDataRepository.persistString("jwt_for_report_api", jwt)

    override fun fetchSmsListFromMaliciousUrlTable(configurableTimeStampInMillis: Long): List<MaliciousUrlEntity> {
        // The lateinit variable is assigned inside runBlocking, which returns only after its block
        // completes, so it is set before the return unless the DAO throws. No catch is used here,
        // so that exception propagates to the caller.
        lateinit var smsList: List<MaliciousUrlEntity>
        runBlocking {
            smsList = maliciousDao.getSmsList(configurableTimeStampInMillis)
        }
        return smsList
    }

    /**
     * Same as the overload above, but also passes smsType to the DAO to narrow the query.
     */
    override fun fetchSmsListFromMaliciousUrlTable(
        configurableTimeStampInMillis: Long,
        smsType: String): List<MaliciousUrlEntity> {
        lateinit var smsList: List<MaliciousUrlEntity>
        runBlocking {
            smsList = maliciousDao.getSmsList(configurableTimeStampInMillis, smsType)
        }
        return smsList
    }

    override fun deleteAllMaliciousSmsOnTimeStamp(timeStamp: Long) {
        // A new CoroutineScope is built per call and tied to no lifecycle. The method returns
        // before the delete runs, and errors are caught and logged, never reported to the caller.
        CoroutineScope(IO).launch {
            try {
                maliciousDao.deleteAllMessages(timeStamp)
            } catch (ex: Exception) {
                McLog.e(TAG, "deleteAllMaliciousSmsOnTimeStamp: Exception occurred: ${ex.message}")
            }
        }
    }


    /**
     * Targets the history table, whose rows are read by fetchSmsListFromMaliciousUrlHistoryTable.
     */
    override fun deleteAllMessagesOnTimeStampFromMaliciousUrlHistoryTable(timeStamp: Long) {
        CoroutineScope(IO).launch {
            try {
                maliciousHistoryDao.deleteAllMessagesFromHistoryTableOnTimeStamp(timeStamp)
            } catch (ex: Exception) {
                McLog.e(TAG, "deleteAllMessagesOnTimeStampFromMaliciousUrlHistoryTable: Exception occurred: ${ex.message}")
            }
        }
    }

    /**
     * Deletes by a set of timestamps in one DAO call, so duplicates cannot be passed.
     */
    override fun deleteMaliciousSmsOnTimeStamps(timeStamps: Set<Long>) {
        CoroutineScope(IO).launch {
            try {
                maliciousDao.deleteOnTimeStamps(timeStamps)
            } catch (ex: Exception) {
                McLog.e(TAG, "deleteMaliciousSmsOnTimeStamps: Exception occurred: ${ex.message}")
            }
        }
    }


    /**
     * Unlike the other deletes this one blocks and has no catch. It returns true when at least one
     * row was removed, so an unknown messageId leaves deletedRows at 0 and gives false.
     */
    override fun deleteMessageOnMessageId(messageId: Long): Boolean {
        var deletedRows = 0
        runBlocking {
            deletedRows = maliciousDao.deleteMessageOnMessageId(messageId)
        }
        return deletedRows > 0
    }

    /**
     * Fire-and-forget like the other deletes; this one clears rows of the total-count table for
     * the given timestamp.
     */
    override fun deleteSmsFromTotalScamCountTable(timeStamp: Long) {
        CoroutineScope(IO).launch {
            try {
                totalCountDao.deleteTotalCount(timeStamp)
            }catch (ex: Exception) {
                McLog.e(TAG, "deleteSmsFromTotalScamCountTable: Exception occurred: ${ex.message}")
            }
        }
    }

    /**
     * Takes no filter and returns whatever list maliciousHistoryDao.getSmsList yields.
     */
    override fun fetchSmsListFromMaliciousUrlHistoryTable(): List<MaliciousHistoryUrEntity> {
        lateinit var historyList: List<MaliciousHistoryUrEntity>
        runBlocking {
            historyList = maliciousHistoryDao.getSmsList()
        }
        return historyList
    }

    override fun fetchTimeStampListFromMaliciousUrlTable(smsType: String): List<Long> {
        lateinit var timeStampList: List<Long>
        runBlocking {
            timeStampList = maliciousDao.getSmsTimeStampList(smsType)
        }
        return timeStampList
    }

    /**
     * The 0L start value is always replaced by the DAO result before returning; it exists only so
     * the var is initialized.
     */
    override fun fetchTotalCountSms(timeStamp: Long): Long {
        var totalCount = 0L
        runBlocking {
            totalCount = totalCountDao.getTotalScannedMessagesCount(timeStamp)
        }
        return totalCount
    }

    /**
     * Counts come from maliciousDao here, while fetchTotalCountSms reads totalCountDao, so scam
     * count and total scanned count come from different tables.
     */
    override fun fetchTotalScamMessages(timeStamp: Long): Long {
        var totalScam = 0L
        runBlocking {
            totalScam = maliciousDao.getTotalScamMsgCount(timeStamp)
        }
        return totalScam
    }

    /**
     * The return type is non-null, so the caller gets whatever the DAO returns for this id, with
     * no fallback here.
     */
    override fun getMaliciousSmsOnMessageId(messageId: Long): MaliciousUrlEntity {
        lateinit var maliciousSms: MaliciousUrlEntity
        runBlocking {
            maliciousSms = maliciousDao.getMaliciousSmsDataOnMessageId(messageId)
        }
        return maliciousSms
    }

    override fun getMaliciousUrlIds(targetTimeStamp: Long, smsType: String): List<Long> {
        // The empty list is only an initial value and is overwritten by the DAO result inside
        // runBlocking.
        var refinedTimeList: List<Long> = mutableListOf()
        McLog.d(TAG, "getMaliciousUrlIds: targetTimeStamp: $targetTimeStamp, smsType: $smsType")
        runBlocking {
            refinedTimeList = maliciousDao.getMaliciousIds(targetTimeStamp, smsType)
        }

        return refinedTimeList
    }

    /**
     * The empty-string start value is overwritten by the DAO result before returning.
     */
    override fun getScamTokenOnMsgId(messageId: Long): String {
        var scamToken: String = ""
        runBlocking {
            scamToken = maliciousDao.getScamTokenOnMsgId(messageId)
        }

        return scamToken
    }

    /**
     * Like getMaliciousUrlIds, but it queries totalCountDao by timestamp alone, with no smsType
     * filter.
     */
    override fun getTotalList(targetTimeStamp: Long): List<Long> {
        var refinedTimeList: List<Long> = mutableListOf()
        McLog.d(TAG, "getTotalList: targetTimeStamp: $targetTimeStamp")
        runBlocking {
            refinedTimeList = totalCountDao.getTotalList(targetTimeStamp)
        }

        return refinedTimeList
    }

    override fun insertDataListToMaliciousHistoryTable(maliciousHistoryUrlItem: MutableList<MaliciousHistoryUrEntity>) {
        // The size is logged before the insert is launched, so the log line does not confirm that
        // rows were written.
        McLog.d(TAG, "insertDataListToMaliciousHistoryTable: ${maliciousHistoryUrlItem.size}")
        // The list is captured by reference and read when the coroutine runs, so a change made to
        // it after this call may affect what gets inserted.
        CoroutineScope(IO).launch {
            try {
                maliciousHistoryDao.insertSms(maliciousHistoryUrlItem)
            } catch (ex: Exception) {
                McLog.e(TAG, "insertDataListToMaliciousHistoryTable: Exception occurred: ${ex.message}")
            }
        }
    }

    /**
     * Batch insert into the malicious URL table; completion and errors are not reported back to
     * the caller.
     */
    override fun insertDataListToMaliciousUrlTable(maliciousUrlItem: MutableList<MaliciousUrlEntity>) {
        McLog.d(TAG, "insertDataListToMaliciousUrlTable: ${maliciousUrlItem.size}")
        CoroutineScope(IO).launch {
            try {
                maliciousDao.insertSmsList(maliciousUrlItem)
            } catch (ex: Exception) {
                McLog.e(TAG, "insertDataListToMaliciousUrlTable: Exception occurred: ${ex.message}")
            }
        }
    }

    /**
     * Batch insert into the total-count table, launched and error-handled the same way as the
     * other batch inserts.
     */
    override fun insertDataListToTotalCountTable(totalScamCountEntity: MutableList<TotalScamCountEntity>) {
        McLog.d(TAG, "insertDataListToTotalCountTable: ${totalScamCountEntity.size}")
        CoroutineScope(IO).launch {
            try {
                totalCountDao.insert(totalScamCountEntity)
            } catch (ex: Exception) {
                McLog.e(TAG, "insertDataListToTotalCountTable: Exception occurred: ${ex.message}")
            }
        }
    }

    /**
     * Single-row version of the history insert; it calls insertSms with one entity instead of a
     * list.
     */
    override fun insertDataToMaliciousHistoryTable(maliciousHistoryUrlItem: MaliciousHistoryUrEntity) {
        CoroutineScope(IO).launch {
            try {
                maliciousHistoryDao.insertSms(maliciousHistoryUrlItem)
            } catch (ex: Exception) {
                McLog.e(TAG, "insertDataToMaliciousHistoryTable: Exception occurred: ${ex.message}")
            }
        }
    }

    /**
     * Single-row insert into the malicious URL table through insertSms, while the list version
     * uses insertSmsList.
     */
    override fun insertDataToMaliciousUrlTable(maliciousUrlItem: MaliciousUrlEntity) {
        CoroutineScope(IO).launch {
            try {
                maliciousDao.insertSms(maliciousUrlItem)
            } catch (ex: Exception) {
                McLog.e(TAG, "insertDataToMaliciousUrlTable: Exception occurred: ${ex.message}")
            }
        }
    }

    /**
     * Uses the same totalCountDao.insert name as the list version, with a single entity.
     */
    override fun insertDataToTotalCountTable(totalScamCountEntity: TotalScamCountEntity) {
        CoroutineScope(IO).launch {
            try {
                totalCountDao.insert(totalScamCountEntity)
            } catch (ex: Exception) {
                McLog.e(TAG, "insertDataToTotalCountTable: Exception occurred: ${ex.message}")
            }
        }
    }
}
