/*
 * Reads the scam token for one message ID from the malicious DAO into the caller-supplied holder.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.debug.McLog
import kotlin.jvm.internal.Ref

suspend fun fetchScamTokenOnMsgId(
    scamToken: Ref.ObjectRef<String>,
    repository: ScamGuardRepositoryImpl,
    messageId: Long
) {
    try {
        scamToken.element = repository.maliciousDao.getScamTokenOnMsgId(messageId)
    } catch (e: Exception) {
        // On failure the holder keeps its prior value.
        McLog.e("ScamGuardRepositoryImpl", "getScamTokenOnMsgId: Exception occurred: ${e.message}")
    }
}
