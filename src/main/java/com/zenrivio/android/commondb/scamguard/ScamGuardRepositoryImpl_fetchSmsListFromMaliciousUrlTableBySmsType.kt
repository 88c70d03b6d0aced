package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Overload that also filters by smsType. Errors are logged and produce an empty list, the same as
 * the timestamp-only variant.
 */
suspend fun ScamGuardRepositoryImpl.fetchSmsListFromMaliciousUrlTable(configurableTimeStampInMillis: Long, smsType: String):
        MutableList<MaliciousUrlEntity>? {
    var smsList: MutableList<MaliciousUrlEntity>? = mutableListOf()
    withContext(Dispatchers.IO) {
        try {
            smsList = maliciousDao.getSmsList(
                configurableTimeStampInMillis, smsType
            )
        } catch (exception: Exception) {
            McLog.e(
                "ScamGuardRepositoryImpl",
                "fetchSmsListFromMaliciousUrlTable: Exception occurred: ${exception.message}"
            )
            // Resets to empty so a failed query looks like zero matches to the caller.
            smsList = ArrayList()
        }
    }
    return smsList
}
