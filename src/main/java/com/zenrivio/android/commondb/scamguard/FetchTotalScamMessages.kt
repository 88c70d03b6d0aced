/*
 * Blocks the caller while maliciousDao counts scam messages for a timestamp on the IO dispatcher.
 * A failed query is logged and returns 0.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun ScamGuardRepositoryImpl.fetchTotalScamMessages(timeStamp: Long): Long {
    var totalScamMessages = 0L
    runBlocking {
        withContext(Dispatchers.IO) {
            try {
                // The count is written to the captured local and read once runBlocking returns.
                totalScamMessages = maliciousDao.getTotalScamMsgCount(timeStamp)
            } catch (e: Exception) {
                McLog.e("ScamGuardRepositoryImpl", "fetchTotalScamMessages: Exception occurred: ${e.message}")
                totalScamMessages = 0L
            }
        }
    }
    return totalScamMessages
}
