package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Blocks the caller; returns null when the DAO finds no row, and query exceptions are not caught
 * here.
 */
fun ScamGuardRepositoryImpl.getMaliciousSmsOnMessageId(messageId: Long): MaliciousUrlEntity? {
    var maliciousUrlEntity: MaliciousUrlEntity? = null
    runBlocking {
        withContext(Dispatchers.IO) {
            maliciousUrlEntity = maliciousDao.getMaliciousSmsDataOnMessageId(messageId)
        }
    }
    return maliciousUrlEntity
}
