/*
 * Reads the list from maliciousHistoryDao on the IO dispatcher and returns it. If the query
 * throws, the error is logged and an empty list is returned instead.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.commondb.scamguard.entity.MaliciousHistoryUrEntity
import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScamGuardRepositoryImpl.fetchSmsListFromMaliciousUrlHistoryTable(): List<MaliciousHistoryUrEntity>? {
    var smsList: List<MaliciousHistoryUrEntity>? = mutableListOf()
    withContext(Dispatchers.IO) {
        try {
            smsList = maliciousHistoryDao.getSmsList()
        } catch (exception: Exception) {
            McLog.e(
                "ScamGuardRepositoryImpl",
                "fetchSmsListFromMaliciousUrlHistoryTable: Exception occurred: ${exception.message}"
            )
            // On failure callers get an empty list, so they do not need to catch the exception
            // themselves.
            smsList = ArrayList()
        }
    }
    return smsList
}
