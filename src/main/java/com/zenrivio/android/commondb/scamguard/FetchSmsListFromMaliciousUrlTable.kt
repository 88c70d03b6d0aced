/*
 * Reads the malicious-URL rows for one SMS type and timestamp through maliciousDao on the IO
 * dispatcher and returns them to the suspending caller.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun ScamGuardRepositoryImpl.fetchSmsListFromMaliciousUrlTable(configurableTimeStampInMillis: Long,smsType: String): List<MaliciousUrlEntity> {
    var maliciousUrlList: List<MaliciousUrlEntity> = emptyList()
    coroutineScope {
        withContext(Dispatchers.IO) {
            // Nothing is caught here, so a DAO failure reaches the caller instead of returning the
            // empty starting list.
            maliciousUrlList = maliciousDao.getSmsList(configurableTimeStampInMillis, smsType)
        }
    }
    return maliciousUrlList
}
