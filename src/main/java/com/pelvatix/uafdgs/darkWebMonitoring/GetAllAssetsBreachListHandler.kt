package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.dwm.data.breach.PageInfo
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl.BreachListLoopData
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl.GetResolvedBreachDetailsStatus
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

/**
 * Builds the handler for the total breach count used by getAllAssetsBreachList.
 *
 * Uses the cached breach list while it is still valid, otherwise fetches the breach list page by page.
 *
 * @param requestStatus Tells which resolved breach request the breach list is for.
 * @param isRetriedOnes Indicates if the operation was previously attempted.
 * @param completion Invoked with the error, or through [triggerGetAllAssetsBreachListCompletion] with the breach list.
 */
fun DarkWebMonitoringImpl.getAllAssetsBreachListHandler(
    completion: DARKWEB_MONITORING_COMPLETION,
    requestStatus: GetResolvedBreachDetailsStatus,
    isRetriedOnes: Boolean
): (DarkWebMonitoringCompletion) -> Unit {
    // Runs with the total breach count, then serves the breach list from cache or fetches it page
    // by page.
    return handler@{ result ->
        if (result is DarkWebMonitoringCompletion.Error<*>) {
            // Release the GetBreachList cache lock before reporting the error.
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
            completion(DarkWebMonitoringCompletion.error(result.error))
            return@handler
        }
        // Any other result kind is ignored, and completion is never called for it.
        if (result !is DarkWebMonitoringCompletion.Success<*>) return@handler

        // Null or non-Int data counts as zero, which still fetches the first page.
        val totalBreachCount = result.data as? Int ?: 0
        Timber.d(
            TAG + " $" + "$" + "-->> getAllAssetsBreachList " +
                    "going to next with totalBreachCount = " + totalBreachCount
        )
        val cacheStatus = CacheUtil.getCacheData(CacheUtil.DataTypes.GetBreachList)
        when(cacheStatus.first){
            CacheUtil.DataStatus.VALID,
            CacheUtil.DataStatus.GOING_TO_EXPIRE -> {
                //Already latest and valid data is available go with that.
                val breachDetails = cacheStatus.second as BreachesInfo
                Timber.d(
                    TAG + " getAllAssetsBreachList getBreachList going to use cache " + breachDetails.breachList.size
                            + " forList = " + requestStatus.isFromGetResolvedBreachList
                            + " forCount = " + requestStatus.isFromGetResolvedBreachCount
                )
                // On a cache hit no fetch follows, so the lock is released before completing.
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
                triggerGetAllAssetsBreachListCompletion(requestStatus, breachDetails, completion)
            }
            else ->{ // No data or Invalid data so remove if present and make fresh call.
                CacheUtil.removeCacheData(CacheUtil.DataTypes.GetBreachList)
                val breachDetailsStartTime = System.currentTimeMillis()
                val pageInfoArray = ArrayList<PageInfo>()
                val breachDetailsArrayLoop = ArrayList<Breach>()
                // The expected maximum is the most the loop can request, MAX_LOOP_COUNT pages of
                // PER_PAGE_SIZE.
                var breachListLoopData = BreachListLoopData(
                    breachList = breachDetailsArrayLoop,
                    totalBreachCount = totalBreachCount,
                    offsetInterval = MAX_LOOP_COUNT * PER_PAGE_SIZE
                )

                var startOffset: Int
                // All page requests are started in this loop without waiting for earlier ones.
                // They share one breachListLoopData.
                for (i in 0 until MAX_LOOP_COUNT) {
                    startOffset = PER_PAGE_SIZE * i

                    val pageInfo = PageInfo(PER_PAGE_SIZE, startOffset)
                    // Offset 0 is always requested, even when the count is zero. Later pages are
                    // requested only while the offset is below the total. With a page size of 50
                    // and a total of 120, offsets 0, 50 and 100 are fetched and 150 is skipped.
                    if (pageInfo.offset == 0 || pageInfo.offset < totalBreachCount) {
                        Timber.d(TAG + " enter getAllAssetsBreachList start loop " + i + " offset = " + pageInfo.offset)
                        localGetBreachListLoop(
                            inputPageInfo = pageInfo,
                            dataObject = breachListLoopData,
                            isRetriedOnes = isRetriedOnes,
                            sTime = breachDetailsStartTime,
                            completion = breachListResultHandler(completion, requestStatus)
                        )
                    } else {
                        Timber.d(TAG + " enter getAllAssetsBreachList skipping loop " + i + " offset = " + pageInfo.offset)
                    }
                }
            }
        }
    }
}
