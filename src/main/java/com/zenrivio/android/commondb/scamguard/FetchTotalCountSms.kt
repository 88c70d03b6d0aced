/*
 * Blocks the caller while totalCountDao returns the count of scanned messages for a timestamp on
 * the IO dispatcher. Any exception is logged and reported as 0.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun ScamGuardRepositoryImpl.fetchTotalCountSms(timeStamp: Long): Long {
    var totalScannedMessageCount = 0L
    runBlocking {
        withContext(Dispatchers.IO) {
            try {
                totalScannedMessageCount = totalCountDao.getTotalScannedMessagesCount(timeStamp)
            } catch (e: Exception) {
                McLog.e("ScamGuardRepositoryImpl", "fetchTotalCountSms: Exception occurred: ${e.message}")
                // A zero after a failure cannot be told apart from a real count of zero.
                totalScannedMessageCount = 0L
            }
        }
    }
    return totalScannedMessageCount
}
