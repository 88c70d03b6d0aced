/*
 * Looks up a malicious-URL row by message id in two ways: a blocking extension that returns the
 * entity or null, and a suspending function that hands the work to fetchMaliciousSmsOnMessageId.
 * Unlike the count lookups, neither one catches exceptions.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun ScamGuardRepositoryImpl.getMaliciousSmsOnMessageId(messageId: Long): MaliciousUrlEntity? {
    var maliciousUrlEntity: MaliciousUrlEntity? = null
    runBlocking {
        withContext(Dispatchers.IO) {
            // Stays null when the DAO gives back no row. A DAO exception passes out through
            // runBlocking to the caller.
            maliciousUrlEntity = maliciousDao.getMaliciousSmsDataOnMessageId(messageId)
        }
    }
    return maliciousUrlEntity
}

/**
 * Results come back through the ref's element, not a return value; the ref is filled in by
 * fetchMaliciousSmsOnMessageId.
 */
suspend fun getMaliciousSmsOnMessageId(
    maliciousUrlEntity: Ref.ObjectRef<MaliciousUrlEntity>,
    repository: ScamGuardRepositoryImpl,
    messageId: Long
) {
    // Moves to IO before delegating, so callers on any dispatcher keep the lookup off their own
    // thread.
    withContext(Dispatchers.IO) {
        fetchMaliciousSmsOnMessageId(maliciousUrlEntity, repository, messageId)
    }
}
