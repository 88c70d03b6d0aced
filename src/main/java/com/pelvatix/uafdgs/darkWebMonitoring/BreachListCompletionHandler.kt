/*
 * Turns the result of a breach-count request into a filtered breach list, either from cache or by
 * paging through the server. An error releases the GetBreachList cache lock and is passed on. A
 * success either filters a still-usable cached list or clears the cache and requests every needed
 * page through impl.localGetBreachListLoop, each page with a BreachListPageCallback holding the
 * same filter.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.data.breach.PageInfo
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

internal class BreachListCompletionHandler(
    val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val impl: DarkWebMonitoringImpl,
    val filter: Filter,
    val isRetriedOnes: Boolean
) : (DarkWebMonitoringCompletion) -> Unit {

    override fun invoke(result: DarkWebMonitoringCompletion) {

        // An Error result releases the GetBreachList lock before completion runs. A result that is
        // neither Error nor Success falls through both branches without calling completion.
        if (result is DarkWebMonitoringCompletion.Error<*>) {
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
            completion(DarkWebMonitoringCompletion.error(result.error))
        } else if (result is DarkWebMonitoringCompletion.Success<*>) {
            // Data that is not an Int counts as zero. Zero still fetches the first page, because
            // the offset-0 page is never skipped below.
            val totalBreachCount = result.data as? Int ?: 0
            Timber.d("${impl.TAG} $$-->> getBreachList going to next with totalBreachCount = $totalBreachCount")
            val type = CacheUtil.DataTypes.GetBreachList
            val cacheData = CacheUtil.getCacheData(type)

            when (cacheData.first) {
                CacheUtil.DataStatus.GOING_TO_EXPIRE, CacheUtil.DataStatus.VALID -> {
                    val breachList = (cacheData.second as BreachesInfo).breachList.filter {
                        it.enrollmentId == filter.enrollmentId && it.assetType == filter.assetType && it.remediationStatus == filter.remediationStatus
                    }

                    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
                    completion(
                        DarkWebMonitoringCompletion.success(
                            BreachesInfo(
                                breachList,
                                breachList.size
                            )
                        )
                    )
                }
                else -> {

                    // The stale entry is removed before paging starts, and this branch does not
                    // unlock GetBreachList itself.
                    CacheUtil.removeCacheData(type)

                    val timeBeforeFetch = System.currentTimeMillis()


                    val breachList = ArrayList<Breach>()

                    // One shared accumulator goes to every page request. Its third value is the
                    // page cap, MAX_LOOP_COUNT * PER_PAGE_SIZE.
                    val breachListLoopData = DarkWebMonitoringImpl.BreachListLoopData(
                        breachList,
                        totalBreachCount,
                        impl.MAX_LOOP_COUNT * impl.PER_PAGE_SIZE
                    )

                    for (i in 0 until impl.MAX_LOOP_COUNT) {
                        val pageInfo = PageInfo(impl.PER_PAGE_SIZE, i * impl.PER_PAGE_SIZE)
                        // For example, if PER_PAGE_SIZE were 50 and totalBreachCount 80, offsets 0
                        // and 50 are requested and offset 100 onward is skipped. Offset 0 is
                        // requested even when the count is 0.
                        if (pageInfo.offset != 0 && pageInfo.offset >= totalBreachCount) {
                            Timber.d("${impl.TAG} enter getAllAssetsBreachList skipping loop $i offset = ${pageInfo.offset}")
                        } else {
                            Timber.d("${impl.TAG} enter getBreachList start loop $i offset = ${pageInfo.offset}")

                            impl.localGetBreachListLoop(
                                pageInfo,
                                breachListLoopData,
                                isRetriedOnes,
                                timeBeforeFetch,
                                BreachListPageCallback(completion, filter)
                            )
                        }
                    }
                }
            }
        }
    }
}
