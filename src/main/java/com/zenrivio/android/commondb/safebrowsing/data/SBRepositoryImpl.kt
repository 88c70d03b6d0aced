/*
 * Lets blocking callers use the Safe Browsing DAOs: each database method runs its DAO call inside
 * runBlocking on Dispatchers.IO, so the calling thread waits for the result. It serves two tables,
 * a current table through safeBrowsingDao and a history table through safeBrowsingHistoryDao, with
 * matching query, insert and delete operations. Most database failures are caught and logged and
 * become an empty list, zero or a no-op. The last scan time is kept apart from the tables, as a
 * long in commonDataRepository under a fixed key.
 */
package com.zenrivio.android.commondb.safebrowsing.data

import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlEntity
import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlHistoryEntity
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.CommonDataRepository
import com.zenrivio.android.sdk.commondb.SafeBrowsingRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SBRepositoryImpl(private val safeBrowsingDao: SafeBrowsingDao, private val safeBrowsingHistoryDao: SafeBrowsingHistoryDao,private val commonDataRepository:CommonDataRepository) :
    SafeBrowsingRepo {

    companion object{
        private const val TAG = "SBRepositoryImpl"
        /**
         * Key for the last scan timestamp in commonDataRepository; the persist and get methods
         * below must share it.
         */
        private const val LAST_SAFE_BROWSING_SCAN_TIME = "sb_last_scan_time"
    }

    /**
     * Blocks the caller until the IO-dispatched query returns. A DAO exception is logged and
     * yields an empty list, so callers cannot tell a failure from no matches in the range. The
     * result is copied into a new MutableList before it is returned.
     */
    override fun getMaliciousUrlsListOnDates(startTimeStamp:Long,endTimeStamp:Long): MutableList<SbUrlEntity> {
        var mutableList : List<SbUrlEntity>
        runBlocking {
            withContext(Dispatchers.IO) {
                // Assigned inside the lambda; runBlocking returns only after withContext
                // completes, so the variable is set before the return below reads it.
                mutableList = try {
                    safeBrowsingDao.getMaliciousUrlsListOnDates(startTimeStamp,endTimeStamp)
                } catch (e: Exception) {
                    McLog.e(TAG,"Error fetching malicious URLs from SB table: "+e.message)
                    arrayListOf()
                }
            }
        }
        return mutableList.toMutableList()
    }

    /**
     * Same flow as the method above, but it queries the history table through the history DAO.
     */
    override fun getMaliciousUrlsListOnDatesFromHistoryTable(startTimeStamp:Long,endTimeStamp:Long): MutableList<SbUrlHistoryEntity> {
        var mutableList : List<SbUrlHistoryEntity>
        runBlocking {
            withContext(Dispatchers.IO) {
                mutableList = try {
                    safeBrowsingHistoryDao.getMaliciousUrlsListOnDates(startTimeStamp,endTimeStamp)
                } catch (e: Exception) {
                    McLog.e(TAG,"Error fetching malicious URLs from history table: "+e.message)
                    arrayListOf()
                }
            }
        }
        return mutableList.toMutableList()
    }


    /**
     * Unlike the other queries, this one has no try/catch, so a DAO exception propagates out of
     * runBlocking to the caller.
     */
    override fun getMaliciousUrlCount(): Int {
        var maliciousCount = 0
        runBlocking {
            withContext(Dispatchers.IO) {
                maliciousCount = safeBrowsingDao.getMaliciousUrlCount()
            }
        }
        return maliciousCount
    }

    override fun persistLastSafeBrowsingScanTime( timeStamp: Long ) {
        commonDataRepository.persistLong(LAST_SAFE_BROWSING_SCAN_TIME,timeStamp)
    }

    override fun getLastSafeBrowsingScanTime(): Long {
        // A missing value maps to 0L, so a caller sees time zero when no scan has been recorded.
        return commonDataRepository.getLong(LAST_SAFE_BROWSING_SCAN_TIME) ?: 0L
    }


    /**
     * Returns 0 on any DAO failure, the same value an empty table would give.
     */
    override fun getTotalUrlCount(): Int {
        var totalCount = 0
        runBlocking {
            withContext(Dispatchers.IO) {
                totalCount = try {
                    safeBrowsingDao.getTotalUrlCount()
                } catch (e: Exception) {
                    McLog.e(TAG,"Error fetching total URL count from Safe Browsing table: "+e.message)
                    0
                }
            }
        }
        return totalCount
    }

     /**
      * Insert failures are logged and swallowed, so the caller gets no signal that the row was not
      * written.
      */
     override fun insertInToSbTable(sbUrlEntity: SbUrlEntity) {
         runBlocking {
            withContext(Dispatchers.IO) {
                try {
                    safeBrowsingDao.insertInToSbTable(sbUrlEntity)
                } catch (e: Exception) {
                    McLog.e(TAG,"Error inserting into Safe Browsing table "+e.message)
                }
            }
        }
    }


     /**
      * History rows go through the history DAO's insertInToSbTable, with the same logging of
      * failures.
      */
     override fun insertInToSbHistoryTable(sbUrlEntity: SbUrlHistoryEntity) {
        runBlocking {
            withContext(Dispatchers.IO) {
                try {
                    safeBrowsingHistoryDao.insertInToSbTable(sbUrlEntity)
                } catch (e: Exception) {
                    McLog.e(TAG,"Error inserting into Safe Browsing history table "+e.message)
                }
            }
        }
    }


    /**
     * Passes timeStamp straight to the DAO's deleteAll, whose query decides which rows go. Errors
     * are only logged.
     */
    override fun deleteAllFromSbTable(timeStamp: Long) {
        runBlocking {
            withContext(Dispatchers.IO) {
                try {
                    safeBrowsingDao.deleteAll(timeStamp)
                } catch (e: Exception) {
                    McLog.e(TAG,"Error deleting from Safe Browsing table "+e.message)
                }
            }
        }
    }

    /**
     * Same as above for the history table, through the history DAO.
     */
    override fun deleteAllFromSbHistoryTable(timeStamp: Long) {
        runBlocking {
            withContext(Dispatchers.IO) {
                try {
                    safeBrowsingHistoryDao.deleteAll(timeStamp)
                } catch (e: Exception) {
                    McLog.e(TAG,"Error deleting from Safe Browsing history table "+e.message)
                }
            }
        }
    }
}
