/*
 * Deletes the rows for one message id through maliciousDao on the IO dispatcher and returns the
 * count the DAO reports.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScamGuardRepositoryImpl.deleteMessageOnMessageId(messageId: Long): Int {
    // Stays 0 if the DAO throws, so a failed delete looks the same as finding no matching row.
    var rowsAffected = 0
    withContext(Dispatchers.IO) {
        try {
            rowsAffected = maliciousDao.deleteMessageOnMessageId(messageId)
        } catch (exception: Exception) {
            McLog.e(
                "ScamGuardRepositoryImpl",
                "deleteMessageOnMessageId: Exception occurred: ${exception.message}"
            )
        }
    }
    return rowsAffected
}
