/*
 * Loads the breach list for the combined assets-and-breaches request, using the cache when it
 * still holds usable data. It locks the GetBreachList cache entry and reads its status. On a
 * usable hit it sets getBreachListDone and unlocks, and the shared requestStatus flags let
 * whichever half finishes last call triggerUafDgsGetAssetsCompletion. Otherwise it drops the old
 * entry and calls localGetBreachListLoop once for each page to fetch, each call with its own
 * LocalUafDgsGetAssetsResultHandler. Any exception unlocks the entry and reports through
 * completion.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.PageInfo
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafinfra.utils.CacheUtil
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal fun localUafDgsGetAssetsBreachList(
    darkWebMonitoringImpl: DarkWebMonitoringImpl,
    requestStatus: Ref.ObjectRef<DarkWebMonitoringImpl.GetAllAssetsBreachListRequestStatus>,
    isAssetByTypeCalled: Boolean,
    assetByTypeValue: String,
    completion: (DarkWebMonitoringCompletion) -> Unit,
    totalBreachCount: Int,
    isRetriedOnes: Boolean
) {
    // The lock is taken before the cache is read; the cached branch and the catch block each
    // release it themselves.
    CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetBreachList)
    try {
        val pair: Pair<CacheUtil.DataStatus, Any?> =
            CacheUtil.getCacheData(CacheUtil.DataTypes.GetBreachList)
        when (pair.first) {
            CacheUtil.DataStatus.VALID, CacheUtil.DataStatus.GOING_TO_EXPIRE -> {
                requestStatus.element.getBreachListDone = true
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
                // The completion only fires here if the assets half has already set its flag;
                // otherwise that half fires it when it finishes.
                if (requestStatus.element.getAllAssetsDone) {
                    darkWebMonitoringImpl.triggerUafDgsGetAssetsCompletion(
                        isAssetByTypeCalled,
                        assetByTypeValue,
                        completion
                    )
                }
            }

            else -> {
                CacheUtil.removeCacheData(CacheUtil.DataTypes.GetBreachList)
                val serverCallingStartTime = System.currentTimeMillis()
                // The page results collect in the empty list, and the third value caps the total
                // at PER_PAGE_SIZE * MAX_LOOP_COUNT items; for example, 50 per page and 4 loops
                // give 200.
                val breachListLoopData = DarkWebMonitoringImpl.BreachListLoopData(
                    arrayListOf(),
                    totalBreachCount,
                    darkWebMonitoringImpl.PER_PAGE_SIZE * darkWebMonitoringImpl.MAX_LOOP_COUNT
                )
                // Request the breach list page by page; pages beyond the total breach count are skipped
                for (i in 0 until darkWebMonitoringImpl.MAX_LOOP_COUNT) {
                    val pageInfo =
                        PageInfo(
                            darkWebMonitoringImpl.PER_PAGE_SIZE,
                            i * darkWebMonitoringImpl.PER_PAGE_SIZE
                        )
                    // Offset 0 is always requested, even when totalBreachCount is 0. With a total
                    // of 120 and pages of 50, offsets 0, 50 and 100 are fetched and 150 is
                    // skipped.
                    if (pageInfo.offset != 0 && pageInfo.offset >= totalBreachCount) {
                        Timber.d("${darkWebMonitoringImpl.TAG} enter getAllAssetsBreachList skipping loop $i offset = ${pageInfo.offset}")
                        continue
                    }
                    Timber.d("${darkWebMonitoringImpl.TAG} enter localUafDgsGetAssets start loop $i offset = ${pageInfo.offset}")
                    // Every page call gets the same breachListLoopData and serverCallingStartTime
                    // and a fresh handler carrying the caller's completion and flags.
                    darkWebMonitoringImpl.localGetBreachListLoop(
                        pageInfo,
                        breachListLoopData,
                        isRetriedOnes,
                        serverCallingStartTime,
                        LocalUafDgsGetAssetsResultHandler(
                            completion,
                            requestStatus,
                            darkWebMonitoringImpl,
                            isAssetByTypeCalled,
                            assetByTypeValue
                        )
                    )
                }
            }
        }
    } catch (ex: Exception) {
        // Unlocks before reporting so that a failed attempt does not leave the entry locked.
        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
        completion.invoke(DarkWebMonitoringCompletion.error(ex))
    }
}
