package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Results come back through the ref's element, not a return value; the ref is filled in by
 * fetchMaliciousSmsOnMessageId, whose code is not shown here.
 */
suspend fun getMaliciousSmsOnMessageId(
    maliciousUrlEntity: Ref.ObjectRef<MaliciousUrlEntity>,
    repository: ScamGuardRepositoryImpl,
    messageId: Long
) {
    withContext(Dispatchers.IO) {
        fetchMaliciousSmsOnMessageId(maliciousUrlEntity, repository, messageId)
    }
}
