/*
 * Handles a failure in the paged breach-list loop by resuming the loop, retrying it once, or
 * ending it with the error. The loop data and start time passed in go back to
 * impl.localGetBreachListLoop unchanged, so a resumed loop keeps what it has already gathered and
 * its original timing. A null page info is replaced by a default PageInfo.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.PageInfo
import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

internal class LocalGetBreachListLoopOnFailure(
    private val impl: DarkWebMonitoringImpl,
    private val error: Error,
    private val pageInfo: PageInfo?,
    private val loopData: DarkWebMonitoringImpl.BreachListLoopData,
    private val isRetried: Boolean,
    private val startTime: Long,
    private val completion: (DarkWebMonitoringCompletion) -> Unit
) {
    fun run() {
        Timber.d("${impl.TAG} onFailure getBreachList localGetBreachListLoop $error")
        if(error== Error.EXPIRED_TOKEN) {


            val isTokenRefreshed = UnifiedDigitalSecureImpl.getInstance()
                .localRefreshToken(" getBreachList localGetBreachListLoop@767 ")
            Timber.d(
                "${impl.TAG} onFailure localRefreshToken returned $isTokenRefreshed getBreachList localGetBreachListLoop@767"
            )
            // After a successful refresh the loop resumes with the incoming isRetried value. So if
            // a gateway retry already happened, it still counts and no second one is allowed.
            if (isTokenRefreshed) {
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
                impl.localGetBreachListLoop(
                    pageInfo ?: PageInfo(), loopData, isRetried,
                    startTime,
                    completion
                )
            } else {
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
                completion(DarkWebMonitoringCompletion.error(error))
            }

        }
        else if (!isRetried && (error==Error.BAD_GATEWAY||error==Error.FAILED_DEPENDENCY||error==Error.GATEWAY_TIMEOUT))
        {
            // Gateway-type errors resume the loop once with isRetried set to true, so a repeated
            // one ends in the else branch.
            impl.localGetBreachListLoop(
                pageInfo ?: PageInfo(),
                loopData,
                true,
                startTime,
                completion
            )
        }

        else{
            // Any other error, or a second gateway failure, is logged, GetBreachList is unlocked
            // and the loop ends through completion.
            Utils.logToLoggerApi("info", "10005","DGS- $error invoked from localGetBreachListLoop")
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
            completion(DarkWebMonitoringCompletion.error(error))
        }
    }

}
