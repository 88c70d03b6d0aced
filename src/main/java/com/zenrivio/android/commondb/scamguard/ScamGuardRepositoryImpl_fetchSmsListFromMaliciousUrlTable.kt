/*
 * Queries maliciousDao on the IO dispatcher, using a timestamp in milliseconds supplied by the
 * caller. Any exception is logged and an empty list is returned instead.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScamGuardRepositoryImpl.fetchSmsListFromMaliciousUrlTable(configurableTimeStampInMillis: Long):
        List<MaliciousUrlEntity>? {
    var smsList: List<MaliciousUrlEntity>? = mutableListOf()
    withContext(Dispatchers.IO) {
        try {
            // The timestamp is passed through unchanged, and the DAO query decides how it filters
            // rows.
            smsList = maliciousDao.getSmsList(
                configurableTimeStampInMillis
            )
        } catch (exception: Exception) {
            McLog.e(
                "ScamGuardRepositoryImpl",
                "fetchSmsListFromMaliciousUrlTable: Exception occurred: ${exception.message}"
            )
            smsList = ArrayList()
        }
    }
    return smsList
}
