/*
 * Stores the total-count DAO's list for the timestamp in the holder, without catching exceptions.
 */
package com.zenrivio.android.commondb.scamguard

import kotlin.jvm.internal.Ref

suspend fun fetchTotalList(
    list: Ref.ObjectRef<List<Long>>,
    repository: ScamGuardRepositoryImpl,
    targetTimeStamp: Long
) {
    list.element = repository.totalCountDao.getTotalList(targetTimeStamp)
}
