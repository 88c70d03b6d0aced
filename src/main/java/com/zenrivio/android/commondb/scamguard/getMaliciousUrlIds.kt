/*
 * Loads IDs from the malicious DAO that match a timestamp and SMS type into the caller's holder.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.debug.McLog
import kotlin.jvm.internal.Ref

suspend fun getMaliciousUrlIds(
    list: Ref.ObjectRef<List<Long>>,
    repository: ScamGuardRepositoryImpl,
    targetTimeStamp: Long,
    smsType: String
) {
    try {
        list.element = repository.maliciousDao.getMaliciousIds(targetTimeStamp, smsType)
    } catch (e: Exception) {
        // Errors are logged, not rethrown, and the holder keeps its old value.
        McLog.e("ScamGuardRepositoryImpl", "getMaliciousUrlIds: Exception occurred: ${e.message}")
    }

}
