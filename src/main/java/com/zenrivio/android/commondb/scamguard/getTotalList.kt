/*
 * Loads the total list on the IO dispatcher, catching exceptions here because fetchTotalList
 * itself lets database exceptions escape.
 */
package com.zenrivio.android.commondb.scamguard

import com.zenrivio.android.debug.McLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getTotalList(
    list: Ref.ObjectRef<List<Long>>,
    repository: ScamGuardRepositoryImpl,
    targetTimeStamp: Long
) {
    try {
        withContext(Dispatchers.IO) {
            fetchTotalList(list, repository, targetTimeStamp)
        }
    } catch (e: Exception) {
        // Failures are only logged, and the holder keeps its earlier value.
        McLog.e("ScamGuardRepositoryImpl", "getTotalList: Exception occurred: ${e.message}")
    }
}
