package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity
import com.zenrivio.android.debug.McLog
import kotlin.jvm.internal.Ref

/**
 * Fills the ref with the row of the given message id. Failures are logged and swallowed, so
 * maliciousUrlEntity.element stays unchanged when the query throws.
 */
suspend fun fetchMaliciousSmsOnMessageId(
    maliciousUrlEntity: Ref.ObjectRef<MaliciousUrlEntity>,
    repository: ScamGuardRepositoryImpl,
    messageId: Long
) {
    try {
        maliciousUrlEntity.element = repository.maliciousDao.getMaliciousSmsDataOnMessageId(messageId)
    } catch (e: Exception) {
        McLog.e("ScamGuardRepositoryImpl", "getMaliciousSmsOnMessageId: Exception occurred: ${e.message}")
    }
}
