/*
 * Reads the stored timestamps for one SMS type through maliciousDao on the IO dispatcher while
 * blocking the calling thread. Any failure is logged and becomes an empty list.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun ScamGuardRepositoryImpl.fetchTimeStampListFromMaliciousUrlTable(smsType: String): List<Long> {
    var maliciousUrlList: List<Long> = emptyList()
    // runBlocking holds the caller's thread until the IO read finishes, so a non-suspending caller
    // can use this function.
    runBlocking {
        withContext(Dispatchers.IO) {
            try {
                maliciousUrlList = maliciousDao.getSmsTimeStampList(smsType)
            } catch (e: Exception) {
                McLog.e("ScamGuardRepositoryImpl", "fetchTimeStampListFromMaliciousUrlTable: Exception occurred: ${e.message}")
                // If the query fails, the caller gets an empty list, the same as when no rows
                // match.
                maliciousUrlList = ArrayList()
            }
        }
    }
    return maliciousUrlList
}
