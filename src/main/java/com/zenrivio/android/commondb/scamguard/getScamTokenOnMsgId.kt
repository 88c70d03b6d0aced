/*
 * Moves the scam-token lookup onto the IO dispatcher, resuming the caller once the holder is
 * filled or the failure is logged.
 */
package com.zenrivio.android.commondb.scamguard

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getScamTokenOnMsgId(
    scamToken: Ref.ObjectRef<String>,
    repository: ScamGuardRepositoryImpl,
    messageId: Long
) {
    withContext(Dispatchers.IO) {
        fetchScamTokenOnMsgId(scamToken, repository, messageId)
    }
}
